/*
 * An id-and-name entry, the element type of the list that getTitles returns, made Parcelable so it
 * can be passed between Android components.
 */
package com.talrivel.commons.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TitleInfo implements Parcelable {

    public int id;
    public String name;

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other mixes up the values.
     */
    protected TitleInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitleInfo> CREATOR = new Creator<TitleInfo>() {
        @Override
        public TitleInfo createFromParcel(Parcel in) {
            return new TitleInfo(in);
        }

        @Override
        public TitleInfo[] newArray(int size) {
            return new TitleInfo[size];
        }
    };

    @Override
    public String toString() {
        return "TitleInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
