/*
 * Empty marker type; AddTextItem maps its instance to the add-button layout.
 */
package cn.galvizo.level2.mail.pojo

class AddButton;
