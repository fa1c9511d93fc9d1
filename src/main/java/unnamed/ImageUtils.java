/*
 * getPath branches on the uri scheme and, for content uris, asks the content resolver for the
 * MediaStore DATA column. decodePath then reads that file with BitmapFactory at full size, with no
 * sampling. Both return null rather than throw when nothing is found.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked image into a bitmap: the gallery's uri into a file path, then the path into a
 * bitmap.
 */
public class ImageUtils {

    /**
     * A file uri gives its path. A content uri gives the _data column of its MediaStore row; a
     * document from the media provider is looked up by its id in the MediaStore images table.
     * Any other uri, or a row without a path, gives null.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        // Documents from any other provider fall through to the direct query at the end.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id is "type:id", for example "image:42".
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            // The part after the last colon is used as the row id, so an id with no colon is
            // passed whole.
            return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.MediaColumns._ID + " = ?", new String[]{parts[parts.length - 1]});
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String where, String[] params) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, where, params, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        // getColumnIndex gives -1 when the provider has no DATA column, and moveToFirst is false
        // when there are no rows; either case leaves path null. Only the first row is read.
        int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (index >= 0 && cursor.moveToFirst()) {
            path = cursor.getString(index);
        }
        cursor.close();
        return path;
    }

    /**
     * A null path, or a file that does not decode, gives null.
     */
    public static Bitmap decodePath(String path) {
        if (path == null) {
            return null;
        }
        // decodeFile returns null for a missing or undecodable file and decodes at full
        // resolution, so large photos take a matching amount of memory.
        return BitmapFactory.decodeFile(path);
    }
}
