/*
 * Gson fills these from the data of a user/info answer.
 */
package io.zaldatec.bayeinyass253.cute.bean;

/**
 * The signed-in user.
 */
public class UserBean {
    public int id;
    public String name;
    public int point;
}
