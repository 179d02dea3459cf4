/*
 * Stand-in for the Mofang SDK's submit listener (com.imofan.android.basic.feedback): told by
 * MFFeedbackService.submit whether a feedback message was kept.
 */
package com.imofan.android.basic.feedback;

public interface MFFeedbackSubmitListener {
    void onSubmitSucceeded(MFFeedback feedback);

    void onSubmitFailed();
}
