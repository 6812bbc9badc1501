/*
 * Parcelable bean for one contact-period row with an id, name, content, avatar and an int flag.
 * writeToParcel and the Parcel constructor both use the order id, name, avatar, content, flag
 * rather than the declaration order, so both must change together.
 */
package com.elralix.kemai.view.contactplan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelSingleContactPeriodBean implements Parcelable {

  public String id;
  public String name;
  public String content;
  public String avatar;
  public int flag;

  public ModelSingleContactPeriodBean() {
  }

  /**
   * Reading is positional, so swapping avatar and content here without doing the same in
   * writeToParcel would swap their values.
   */
  protected ModelSingleContactPeriodBean(Parcel in) {
    id = in.readString();
    name = in.readString();
    avatar = in.readString();
    content = in.readString();
    flag = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(name);
    dest.writeString(avatar);
    dest.writeString(content);
    dest.writeInt(flag);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ModelSingleContactPeriodBean> CREATOR =
      new Creator<ModelSingleContactPeriodBean>() {
        @Override
        public ModelSingleContactPeriodBean createFromParcel(Parcel in) {
          return new ModelSingleContactPeriodBean(in);
        }

        @Override
        public ModelSingleContactPeriodBean[] newArray(int size) {
          return new ModelSingleContactPeriodBean[size];
        }
      };
}
