/*
 * Writes files into the shared media collections, lists entries whose relative path contains a
 * folder name, and deletes entries through the ContentResolver. The image and video entry points
 * check the MIME type and build a relative path under the Pictures or Movies directory. They then
 * hand off to createMediaStoreFile, which inserts a row and copies the source bytes into it.
 * getExternalContentUriByMediaType maps each supported type to the collection URI used for insert
 * and query, and the per-item URI it yields is later used for delete. Deletion reports back
 * through DeleteStoreFileListener.
 */
package com.dorbevo.common.utils.file;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorbevo.common.bean.StoreFileInfo;
import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.common.utils.time.DateTimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreUtil {
    public static final String MEDIA_TYPE_IMAGE_JPEG = "image/jpeg";
    public static final String MEDIA_TYPE_IMAGE_PNG = "image/png";
    public static final String MEDIA_TYPE_VIDEO_MP4 = "video/mp4";
    /**
     * Folder name placed under Pictures or Movies when the caller gives an empty sub folder.
     */
    public static final String DEFAULT_RELATIVE_SUB_FOLDER = "MediaVault";

    /**
     * Selectors for checkSupportMediaType; any other value makes it return false.
     */
    private static final int CHECK_IMAGE_TYPE = 1;
    private static final int CHECK_VIDEO_TYPE = 2;

    /**
     * Only image/jpeg and image/png pass the check, case-insensitively; with an empty sub folder
     * the target becomes the pictures directory plus MediaVault, for example Pictures/MediaVault.
     */
    public static void createMediaStoreFileForImage(Context context, String srcPath, String relativeSubFolder, String displayName, String description, String mediaType, String title) {
        if (!checkSupportMediaType(CHECK_IMAGE_TYPE, mediaType)) {
            return;
        }

        String dirName = TextUtils.isEmpty(relativeSubFolder) ? DEFAULT_RELATIVE_SUB_FOLDER : relativeSubFolder;
        String type = TextUtils.isEmpty(mediaType) ? MEDIA_TYPE_IMAGE_JPEG : mediaType;
        final String relativePath = Environment.DIRECTORY_PICTURES + File.separator + dirName;
        createMediaStoreFile(context, srcPath, relativePath, displayName, description, type, title);
    }

    /**
     * Only video/mp4 passes; the target is the movies directory plus the sub folder, for example
     * Movies/MediaVault, and the MIME type is passed on as given.
     */
    public static void createMediaStoreFileForVideo(Context context, String srcPath, String relativeSubFolder, String displayName, String description, String mediaType, String title) {
        if (!checkSupportMediaType(CHECK_VIDEO_TYPE, mediaType)) {
            return;
        }

        String dirName = TextUtils.isEmpty(relativeSubFolder) ? DEFAULT_RELATIVE_SUB_FOLDER : relativeSubFolder;
        final String relativePath = Environment.DIRECTORY_MOVIES + File.separator + dirName;
        createMediaStoreFile(context, srcPath, relativePath, displayName, description, mediaType, title);
    }

    /**
     * Returns silently when the source path, relative path or MIME type is empty, when the source
     * file is absent, or when the type maps to no collection. Otherwise it inserts a row and
     * copies the file into it; I/O errors are only logged, so callers get no success signal.
     */
    public static void createMediaStoreFile(Context context, String srcPath, String relativePath, String displayName, String description, String mediaType, String title) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(relativePath) || TextUtils.isEmpty(mediaType)) {
            return;
        }

        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            return;
        }

        // An empty display name falls back to the source file name, so /sdcard/a/clip.mp4 is
        // stored as clip.mp4.
        final String name = TextUtils.isEmpty(displayName) ? srcFile.getName() : displayName;

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mediaType);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // Description and title are only added when non-empty, leaving those columns unset
        // otherwise.
        if (!TextUtils.isEmpty(description)) {
            contentValues.put("description", description);
        }
        if (!TextUtils.isEmpty(title)) {
            contentValues.put(MediaStore.MediaColumns.TITLE, title);
        }

        // The collection is picked from the MIME type, so an unsupported type stops here before
        // any row is inserted.
        Uri contentUri = getExternalContentUriByMediaType(mediaType);
        if (contentUri == null) {
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();
        // insert may return null; the source file is still opened below, but with no output stream
        // nothing is copied.
        Uri uri = contentResolver.insert(contentUri, contentValues);
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(srcFile);
            if (uri != null) {
                outputStream = contentResolver.openOutputStream(uri);
            }
            if (outputStream != null) {
                byte[] data = new byte[1024 * 4];
                int count;
                // Copies in 4 KiB chunks until read returns -1 at end of file.
                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
            }
        } catch (IOException e) {
            DorbevoLog.printStackTrace(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                DorbevoLog.printStackTrace(e);
            }
        }
    }

    /**
     * Returns null when context is null or the MIME type is empty, and an empty list when the type
     * maps to no collection. Otherwise it returns one StoreFileInfo per matching row, newest first
     * by DATE_ADDED.
     */
    public static List<StoreFileInfo> getMediaStoreFile(Context context, String subStoreFolder, String mediaType) {
        if (context == null || TextUtils.isEmpty(mediaType)) {
            return null;
        }

        List<StoreFileInfo> storeFileInfoList = new ArrayList<>();
        ArrayList<String> projection = new ArrayList<>();
        projection.add(MediaStore.MediaColumns._ID);
        projection.add(MediaStore.MediaColumns.DISPLAY_NAME);
        projection.add(MediaStore.MediaColumns.SIZE);
        projection.add(MediaStore.MediaColumns.RELATIVE_PATH);
        projection.add(MediaStore.MediaColumns.DATE_ADDED);
        projection.add(MediaStore.MediaColumns.DATA);

        // The array is sized to the list so toArray fills it in place; a null projection would ask
        // the provider for all columns.
        int arraySize = CollectionUtil.size(projection);
        String[] innerProjection = arraySize > 0 ? new String[arraySize] : null;
        innerProjection = toArray(projection, innerProjection);
        // Substring match on the relative path: a sub folder MediaVault matches
        // Pictures/MediaVault/ and also Pictures/MediaVault2/, and a null sub folder becomes the
        // pattern %null%.
        String selection = MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?";
        String[] selectionArgs = new String[]{"%" + subStoreFolder + "%"};

        Uri contentUri = getExternalContentUriByMediaType(mediaType);
        if (contentUri == null) {
            return storeFileInfoList;
        }

        try {
            Cursor cursor = context.getContentResolver().query(contentUri, innerProjection, selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            if (cursor != null) {
                int idIndex =  cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                int nameIndex =  cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
                int relativePathIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH);
                int dataAddIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED);
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                // Each row is copied into a StoreFileInfo; DATE_ADDED is scaled to milliseconds,
                // so 1500 becomes 1500000.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idIndex);
                    String displayName = cursor.getString(nameIndex);
                    long size = cursor.getLong(sizeIndex);
                    String relativePath = cursor.getString(relativePathIndex);
                    // date_added is stored in seconds
                    long dataAddTime = cursor.getLong(dataAddIndex) * 1000;
                    String data = cursor.getString(dataIndex);
                    // The per-item URI is the collection URI with the row id appended, for example
                    // id 42 appends /42; deleteMediaStoreFile needs it.
                    Uri contentLocationUri = ContentUris.withAppendedId(contentUri, id);
                    StoreFileInfo storeFileInfo = new StoreFileInfo();
                    storeFileInfo.setId(id);
                    storeFileInfo.setDisplayName(displayName);
                    storeFileInfo.setSize(size);
                    storeFileInfo.setRelativePath(relativePath);
                    storeFileInfo.setDataAddTime(dataAddTime);
                    storeFileInfo.setData(data);
                    storeFileInfo.setContentUri(contentLocationUri);
                    storeFileInfoList.add(storeFileInfo);
                    DorbevoLog.d("-->> debug MediaStoreUtil getMediaStoreFile: id=" + id
                                    + " displayName=" + displayName
                                    + " size=" + size
                                    + " relativePath=" + relativePath
                                    + " " + DateTimeUtil.formatDate(context, dataAddTime, "yyyy-MM-dd HH:mm:ss")
                                    + " data=" + data
                    );
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure, including a missing column from getColumnIndexOrThrow, is logged and
            // the rows read so far are returned.
            DorbevoLog.printStackTrace(e);
        }

        return storeFileInfoList;
    }

    /**
     * Callback for deleteMediaStoreFile. Action 1 follows a delete call that did not throw, and
     * action 2 follows bad input or a recoverable security exception. arg is always 0, and
     * intentSender can be non-null only in the recoverable case.
     */
    public interface DeleteStoreFileListener {
        void onDeleteStoreFile(int action, int arg, IntentSender intentSender);
    }

    public static void openMediaStoreFile(Context context) {
    }

    public static void deleteMediaStoreFile(Context context, StoreFileInfo fileInfo, DeleteStoreFileListener listener) {
        if (context == null || fileInfo == null || fileInfo.getContentUri() == null) {
            if (listener != null) {
                listener.onDeleteStoreFile(2, 0, null);
            }
            return;
        }

        try {
            // The id is appended straight into the selection, so the where clause reads _id = 42
            // for id 42.
            String selection = MediaStore.MediaColumns._ID + " = " + fileInfo.getId();
            int result = context.getContentResolver().delete(
                    fileInfo.getContentUri(),
                    selection,
                    null
            );
            DorbevoLog.d("-->> debug MediaStoreUtil deleteMediaStoreFile: result=" + result);

            // Action 1 is reported whenever delete returns, whatever row count it gave.
            if (listener != null) {
                listener.onDeleteStoreFile(1, 0, null);
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
            // On Android Q and above, the user has to grant the deletion through the provided intent sender
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e != null && e instanceof RecoverableSecurityException) {
                RecoverableSecurityException rse = (RecoverableSecurityException) e;
                IntentSender intentSender = null;
                if (rse != null && rse.getUserAction() != null && rse.getUserAction().getActionIntent() != null) {
                    intentSender = rse.getUserAction().getActionIntent().getIntentSender();
                }
                if (listener != null) {
                    listener.onDeleteStoreFile(2, 0, intentSender);
                }
            }
        }
    }

    /**
     * Returns null for an empty list or a null or zero-length array; otherwise List.toArray fills
     * the given array when it is large enough and allocates a new one when it is not.
     */
    public static <T> T[] toArray(ArrayList<T> list, T[] array) {
        if (CollectionUtil.isEmpty(list) || array == null || array.length == 0) {
            return null;
        }

        return list.toArray(array);
    }

    /**
     * Case-insensitive, so IMAGE/PNG maps to the images collection; a null or unknown type gives
     * null, which callers treat as unsupported.
     */
    public static Uri getExternalContentUriByMediaType(String mediaType) {
        if (MEDIA_TYPE_IMAGE_JPEG.equalsIgnoreCase(mediaType) || MEDIA_TYPE_IMAGE_PNG.equalsIgnoreCase(mediaType)) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MEDIA_TYPE_VIDEO_MP4.equalsIgnoreCase(mediaType)) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            return null;
        }
    }

    /**
     * A null MIME type never matches, because equalsIgnoreCase returns false for null.
     */
    public static boolean checkSupportMediaType(int checkType, String mediaType) {
        if (checkType == CHECK_IMAGE_TYPE) {
            return MEDIA_TYPE_IMAGE_JPEG.equalsIgnoreCase(mediaType) || MEDIA_TYPE_IMAGE_PNG.equalsIgnoreCase(mediaType);
        } else if (checkType == CHECK_VIDEO_TYPE) {
            return MEDIA_TYPE_VIDEO_MP4.equalsIgnoreCase(mediaType);
        } else {
            return false;
        }
    }
}
