package io.zaldatec.bayeinyass253.cute.bean;

/**
 * One record of chat history.
 */
public class ChartBean {
    /**
     * Gson matches JSON keys to these field names, so renaming one breaks parsing.
     */
    public String role;
    public String content;
}
