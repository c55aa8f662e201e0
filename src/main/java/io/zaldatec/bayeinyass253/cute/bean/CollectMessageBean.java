package io.zaldatec.bayeinyass253.cute.bean;

/**
 * One entry of the collected list and of the chatting list.
 */
public class CollectMessageBean {
    /**
     * Gson fills both fields from the JSON keys id and name.
     */
    public int id;
    public String name;
}
