// Stand-in for the AnyChat video SDK (com.bairuitech.anychat.AnyChatTransDataEvent).
package com.bairuitech.anychat;

public interface AnyChatTransDataEvent {
    void OnAnyChatTransFile(int dwUserId, String fileName, String tempFilePath, int dwFileLength, int wParam, int lParam, int dwTaskId);

    void OnAnyChatTransBuffer(int dwUserId, byte[] buf, int len);

    void OnAnyChatTransBufferEx(int dwUserId, byte[] buf, int len, int wParam, int lParam, int dwTaskId);

    void OnAnyChatSDKFilterData(byte[] buf, int len);
}
