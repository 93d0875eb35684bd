/*
 * Lists the tool-list commands, each paired with a fixed integer code from 0 to 28 that
 * getIntValue returns.
 */
package com.aldatia.toollist_three.tool;

public enum ToolListCommandType {
    GetToollistBanner(0),
    GetAnnouncementListMainPage(1),
    GetAnnouncementListSecondPage(2),
    GetWebAccountLogin(3),
    GetCustomerServicePage(4),
    GetMemberListItemTitle(5),
    QRCodeLogin(6),
    GameToolsVVIPMainTitle(7),
    GetVIPMemberQualifications(8),
    GameToolsVVIPNewDiscountInfo(9),
    GetVIPGiftListInfo(10),
    VIPStoreLink(11),
    CSQuestionType(12),
    GetCustomerServicesInfo(13),
    CSUploadPicture(14),
    CheckBinded(15),
    FastLogin(16),
    PreLoginModal(17),
    CheckVerifyCode(18),
    BindPhoneAccount(19),
    MailIsCheck(20),
    GetMail(21),
    MailBox(22),
    MailDelete(23),
    CheckSurvey(24),
    PhoneMemberDetailInfo(25),
    EmailVerifyCode(26),
    MemberInfo(27),
    FastLoginPay(28);

    /**
     * Set once per constant by the constructor; each code currently equals the constant's ordinal.
     */
    private final int ToolTypevalue;

    ToolListCommandType(int value) {
        this.ToolTypevalue = value;
    }

    /**
     * Returns the explicit code rather than ordinal(), so a constant's number stays the same even
     * if constants are inserted or reordered.
     */
    public int getIntValue() { return ToolTypevalue; }

}
