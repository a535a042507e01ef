/*
 * Message codes shared by every state through BaseState.
 */
package com.alibaba.security.biometrics.service.build;

// 状态机消息码
interface StateCodes {
    int MSG_NONE = -1;
    int MSG_START = 0;
    /**
     * MSG_COMPLETE and MSG_DONE share value 100 and cannot be told apart.
     */
    int MSG_COMPLETE = 100;
    int MSG_NEXT = 1;
    int MSG_STEP_2 = 2;
    int MSG_STEP_3 = 3;
    int MSG_STEP_4 = 4;
    int MSG_STEP_5 = 5;
    // 人脸检测帧
    int MSG_FACE_FRAME = 99;
    int MSG_DONE = 100;
    int MSG_FINISH = 887;
    // 重置
    int MSG_RESET = 998;
    // 更新配置
    int MSG_SET_PARAMS = 999;
}
