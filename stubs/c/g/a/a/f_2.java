package c.g.a.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper library: the crop options that CropImageActivity reads under
 * "CROP_IMAGE_EXTRA_OPTIONS". c is the JPEG quality of the cropped picture.
 */
public class f_2 implements Parcelable {
    public int c = 90;

    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel in) {
            f_2 options = new f_2();
            options.c = in.readInt();
            return options;
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    /**
     * Checks the options.
     */
    public void a() {
        // Only the quality is checked here; the library's options also check many other fields,
        // such as aspect ratio and zoom.
        if (c < 0 || c > 100) {
            throw new IllegalArgumentException("Cannot set quality outside 0 - 100");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
