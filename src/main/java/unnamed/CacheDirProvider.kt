/*
 * Resolves directory keys to Files for DirectoryRegistry by delegating to
 * StorageUtils.getFileIfExists.
 */
package unnamed

import android.content.Context
import java.io.File

object CacheDirProvider : DirectoryRegistry.Resolver {
    override fun resolve(context: Context?, key: String?): File {
        return StorageUtils.getFileIfExists(context, key)
    }
}
