/*
 * Stand-in for the phone's front camera, which the face check (FaceCameraActivity) takes the
 * person's picture with; there is no camera here. The picture is the file named by the system
 * property "face.camera.picture" (tests set it). Without the property, or when the file can't be
 * read, there is no picture, so no face.
 */
package com.veltania.device;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FaceCamera {

    /** The system property that names the picture the camera takes. */
    public static final String PICTURE_PROPERTY = "face.camera.picture";

    /** The picture's bytes, or null when there is none. */
    public static byte[] takePicture() {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                picture.write(buffer, 0, n);
            }
            return picture.size() > 0 ? picture.toByteArray() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
