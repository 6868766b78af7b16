/*
 * Holds an id, label, icon resource, active flag, sort direction and optional key for a selectable
 * option, and can travel as Serializable or Parcelable. The shorter constructors chain to the
 * five-argument one, defaulting icon to 0 and key to null, and asc always starts false until
 * setAsc changes it. Parcelling writes and reads the six fields in one fixed order.
 */
package com.norrodor.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IdName implements Serializable, Parcelable {

    private int id;
    private String name;
    private int icon;
    private boolean active;
    private boolean asc;
    private String key;

    /**
     * For example, IdName(2, "Date", true) gets icon 0 and key null.
     */
    public IdName(int id, String name, boolean active) {
        this(id, name, 0, active);
    }

    public IdName(int id, String name, int icon, boolean active) {
        this(id, name, icon, active, null);
    }

    public IdName(int id, String name, int icon, boolean active, String key) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.active = active;
        this.key = key;
    }

    /**
     * Reads must match writeToParcel field for field and type for type (int, string, int, byte,
     * byte, string); any mismatch shifts every later value.
     */
    protected IdName(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readInt();
        // Booleans travel as bytes, 1 for true and 0 for false.
        active = in.readByte() != 0;
        asc = in.readByte() != 0;
        key = in.readString();
    }

    /**
     * Parcelable needs this factory to rebuild instances from a Parcel.
     */
    public static final Creator<IdName> CREATOR = new Creator<IdName>() {
        @Override
        public IdName createFromParcel(Parcel in) {
            return new IdName(in);
        }

        @Override
        public IdName[] newArray(int size) {
            return new IdName[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(icon);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (asc ? 1 : 0));
        dest.writeString(key);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * active has a setter but no getter in this class.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

}
