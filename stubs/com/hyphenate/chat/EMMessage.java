package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's EMMessage and its text, image, voice and video bodies:
 * the content is the text or the local file path, the length is in seconds (voice and video).
 * A message this user sends is read; only a received one would be unread.
 */
public class EMMessage {
    public enum Type { TXT, IMAGE, VOICE, VIDEO }

    private final Type type;
    private final String from;
    private final String to;
    private final String content;
    private final int length;
    boolean unread;

    private EMMessage(Type type, String content, int length, String to) {
        this.type = type;
        this.content = content;
        this.length = length;
        this.to = to;
        this.from = EMClient.getInstance().getCurrentUserNick();
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(Type.TXT, text, 0, to);
    }

    public static EMMessage createImageSendMessage(String filePath, String to) {
        return new EMMessage(Type.IMAGE, filePath, 0, to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int seconds, String to) {
        return new EMMessage(Type.VOICE, filePath, seconds, to);
    }

    public static EMMessage createVideoSendMessage(String filePath, int seconds, String to) {
        return new EMMessage(Type.VIDEO, filePath, seconds, to);
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getContent() {
        return content;
    }

    public int getLength() {
        return length;
    }
}
