package com.obvadex.union.base;

/**
 * A parser for JSON answers: parseInto hands the answer's text to parse.
 */
public abstract class JsonResponseParser<T> extends ResponseParser<T> {

    @Override
    public void parseInto(T response) {
        parse(response, responseText);
    }

    protected abstract void parse(T response, String jsondata);
}
