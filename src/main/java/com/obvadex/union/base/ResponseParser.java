package com.obvadex.union.base;

/**
 * Holds the text of a server answer and reads it into a response object.
 */
public abstract class ResponseParser<T> {
    protected String responseText;

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public abstract void parseInto(T response);
}
