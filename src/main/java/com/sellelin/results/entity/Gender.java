/*
 * Two genders, each carrying the drawable resource id of its placeholder photo.
 */
package com.sellelin.results.entity;

import com.sellelin.results.R;

public enum Gender {
	MALE(R.drawable.photo_athletes_man_plug),

	FEMALE(R.drawable.photo_athletes_woman_plug);

    private int imageResId;

    private Gender(int imageResId) {
        setImageResId(imageResId);
    }

	/**
	 * Null passes through as null; text that is not exactly MALE or FEMALE throws
	 * IllegalArgumentException.
	 */
	public static Gender fromString(String str) {
		return str == null ? null : Gender.valueOf(str);
	}
	
	public static String nameOf(Gender gender) {
		return gender == null ? null : gender.name();
	}

    private void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
