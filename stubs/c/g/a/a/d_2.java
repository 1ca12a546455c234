package c.g.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Stand-in for the image cropper library: the crop outcome that CropImageActivity returns under
 * "CROP_IMAGE_EXTRA_RESULT".
 */
public class d_2 extends CropImageView.b_2 implements Parcelable {

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel in) {
            return new d_2((Uri) in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };

    public d_2(Uri uri, Exception error) {
        super(uri, error);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only b and c are parcelled; the library's crop result also carries the crop rectangle
        // and rotation.
        dest.writeParcelable(b, flags);
        dest.writeSerializable(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
