/*
 * A mutable holder of one video's path, title, duration, size and ID, with no logic.
 */
package com.minolio.cin.chat.domain;

public class VideoEntity {
    public String filePath;
    public String title;
    public int duration;
    public int size;
    public int ID;
}
