/*
 * Gson fills these private fields by name, so reply keys must be info, notifyUrl and sign; a
 * missing key leaves its field null.
 */
package com.obmenia.third;

/**
 * The game server's reply to do=getPaySign.
 */
public class Result {
    private Info info;

    public Info getInfo() {
        return this.info;
    }

    public static class Info {
        private String notifyUrl;
        private String sign;

        public String getNotifyUrl() {
            return this.notifyUrl;
        }

        public String getSign() {
            return this.sign;
        }
    }
}
