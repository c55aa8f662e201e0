package io.zaldatec.bayeinyass253.cute.bean;

/**
 * The envelope of every answer of the server: code 1 is success, data is the payload.
 */
public class RootBean<T> {
    /**
     * Any code but 1 is a failure; with code 0 the tests got null data.
     */
    public int code;
    public T data;
}
