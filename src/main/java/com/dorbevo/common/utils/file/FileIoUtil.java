/*
 * Streams an OkHttp response body into fileName inside dirPath, creating the directory first when
 * it is absent. Bytes are copied in 4096-byte chunks until the stream reports end of input. The
 * result is true only when the copy, the flush and both closes succeed, and any IOException yields
 * false.
 */
package com.dorbevo.common.utils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileIoUtil {

    public static boolean writeResponseBodyToDisk(ResponseBody body, String dirPath, String fileName) {
        try {
            File dirFile = new File(dirPath);
            if (!dirFile.exists()) {
                // If the folder cannot be created here, the FileOutputStream constructor below
                // throws FileNotFoundException, which the catch turns into false.
                dirFile.mkdirs();
            }
            File file = new File(dirPath + File.separator + fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // An IOException from either close escapes this finally and replaces the pending
                // true, so the outer catch returns false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }

    }
}
