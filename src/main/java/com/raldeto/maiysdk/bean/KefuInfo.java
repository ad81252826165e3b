package com.raldeto.maiysdk.bean;

import java.io.Serializable;

/**
 * Customer service information; FaqBean is one question with its answer.
 */
public class KefuInfo {

    public static class FaqBean implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
