/*
 * Stand-in for the Mofang SDK's reply listener (com.imofan.android.basic.feedback): told by
 * MFFeedbackService.update whether staff replies came in since the last update.
 */
package com.imofan.android.basic.feedback;

import java.util.List;

public interface MFFeedbackReplyListener {
    void onDetectedNothing();

    void onDetectedNewReplies(List<MFFeedback> feedbacks);
}
