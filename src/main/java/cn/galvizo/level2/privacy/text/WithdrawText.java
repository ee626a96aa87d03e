/*
 * Fixed withdrawal text; it names no policy titles, so it gets no links.
 */
package cn.galvizo.level2.privacy.text;

public class WithdrawText extends PrivacyTextBase {
    {
        text.set("撤回同意并退出软件，我们无法再为您提供服务");
    }
}
