/*
 * Callbacks for phone or email text input and for a reset action.
 */
package cn.galvizo.level2.user.t0;

public interface UserActionListener {

    void onPhoneInput(String text);
    void onEmailInput(String text);

    void onReset();
}
