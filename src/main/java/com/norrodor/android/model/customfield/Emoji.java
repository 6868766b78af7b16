/*
 * Pairs an emoji string with a fixed selected flag. There are no setters, so changing the
 * selection means building a new Emoji.
 */
package com.norrodor.android.model.customfield;

public class Emoji {

    private String emoji;
    private boolean selected;

    public Emoji(String emoji, boolean selected) {
        this.emoji = emoji;
        this.selected = selected;
    }

    public String getEmoji() {
        return emoji;
    }

    public boolean isSelected() {
        return selected;
    }

}
