package com.norrolio.youyibao_pos.event;

/**
 * Posted on Arad.bus after a notice is read, with the number of notices still unread.
 */
public class NoticeEvent {
    private int noticeUnRead;

    public NoticeEvent(int noticeUnRead) {
        this.noticeUnRead = noticeUnRead;
    }

    public int getNoticeUnRead() {
        return noticeUnRead;
    }
}
