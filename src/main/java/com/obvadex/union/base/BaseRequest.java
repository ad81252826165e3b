package com.obvadex.union.base;

/**
 * A request to the SDK's server: its params are posted as JSON to getUrl().
 */
public abstract class BaseRequest {
    protected String url;
    private Object params;

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public String getUrl() {
        return url;
    }
}
