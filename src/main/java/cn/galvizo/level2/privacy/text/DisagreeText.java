/*
 * Text shown for declining, naming both policy titles that become links.
 */
package cn.galvizo.level2.privacy.text;

public class DisagreeText extends PrivacyTextBase {
    {
        text.set("不同意《隐私政策》与《用户协议》我们将无法为您提供服务。");
    }
}
