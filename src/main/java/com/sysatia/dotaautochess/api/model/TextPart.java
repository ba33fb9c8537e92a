/*
 * Holds one labelled piece of content whose type is "text" unless set otherwise. Its Companion has
 * no members, and its byte constructor only delegates to the private one.
 */
package com.sysatia.dotaautochess.api.model;

public final class TextPart {

    public static final Companion Companion = new Companion((byte) 0);
    public String label;
    public String type = "text";
    public String value;

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
