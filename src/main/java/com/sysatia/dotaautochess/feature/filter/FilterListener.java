/*
 * Callback through which a selected filter value reaches its host activity.
 */
package com.sysatia.dotaautochess.feature.filter;

import java.io.Serializable;

public interface FilterListener  {
    void onFilterSelected(Serializable value);
}
