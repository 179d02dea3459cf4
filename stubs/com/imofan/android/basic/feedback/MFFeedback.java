/*
 * Stand-in for the Mofang SDK's feedback item (com.imofan.android.basic.feedback.MFFeedback): one
 * message of the feedback conversation, written by the user (user type 0) or by the staff (user
 * type 1).
 */
package com.imofan.android.basic.feedback;

public class MFFeedback {
    private String feedback;
    private int userType;

    public MFFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedback() {
        return feedback;
    }

    /** 0 用户, 1 客服 */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
