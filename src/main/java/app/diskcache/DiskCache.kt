/*
 * A cache on an okio file system whose entries live in a DiskLruCache, keyed by the SHA-256 hex of
 * the caller's key. Each entry uses two files: index 0 for metadata and index 1 for data. get
 * returns a CacheSnapshot for reading and edit returns an EditorHandle for writing. An open handle
 * ends with either abort or commitAndGet. A snapshot can also be turned into an editor for the
 * same entry.
 */
package app.diskcache

import java.io.IOException

import kv.b_2

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

import pw.u_2

class DiskCache(
    maxSize: Long,
    directory: Path,
    fileSystem: u_2,
    dispatcher: b_2
) : Cache {

    private val fileSystem: FileSystem = fileSystem
    val lruCache: DiskLruCache =
        DiskLruCache(
            fileSystem,
            directory,
            dispatcher,
            maxSize
        )

    @Throws(IOException::class)
    override fun get(key: String): CacheSnapshot? {
        // Hashing turns any key into a 64-character hex name of fixed length. The same key always
        // maps to the same entry.
        val hashedKey = key.encodeUtf8().sha256().hex()
        // A missing entry in lruCache yields null rather than an exception.
        val snapshot = lruCache.get(hashedKey) ?: return null

        return CacheSnapshot(snapshot)
    }

    override fun getFileSystem(): FileSystem {
        return fileSystem
    }

    @Throws(IOException::class)
    override fun edit(key: String): EditorHandle? {
        val hashedKey = key.encodeUtf8().sha256().hex()
        // When lruCache.edit returns null, no handle is made and null is passed back.
        val snapshot = lruCache.edit(hashedKey) ?: return null

        return EditorHandle(snapshot)
    }

    class EditorHandle(val editor: DiskLruCache.Editor) {

        @Throws(IOException::class)
        fun abort() {
            // Completing with false discards what was written through this editor.
            editor.complete(false)
        }

        @Throws(IOException::class)
        fun commitAndGet(): CacheSnapshot? {
            val cache = editor.diskLruCache
            // Commit and read share the cache's lock, so no other code synchronized on the same
            // cache can run between them. The returned snapshot is read right after this commit.
            val snapshot = synchronized(cache) {
                editor.complete(true)
                cache.get(editor.entry.key)
            }

            return snapshot?.let { CacheSnapshot(it) }
        }

        @Throws(IOException::class)
        fun newDataSink(): Path {
            // Index 1 is the data file; CacheSnapshot.getDataSource reads the same index.
            return editor.file(1)
        }

        @Throws(IOException::class)
        fun newMetadataSink(): Path {
            return editor.file(0)
        }

    }

    class CacheSnapshot(val snapshot: DiskLruCache.Snapshot) : Cache.CacheSnapshot {

        override fun getMetadataSource(): Path {
            return snapshot.file(0)
        }

        override fun getDataSource(): Path {
            return snapshot.file(1)
        }

        @Throws(IOException::class)
        override fun close() {
            snapshot.close()
        }

        @Throws(IOException::class)
        override fun edit(): EditorHandle? {
            val current = snapshot
            return synchronized(current.diskLruCache) {
                // The snapshot is closed before the edit starts, inside the same lock. After this
                // call the snapshot must not be read again.
                current.close()
                current.diskLruCache.edit(current.entry.key)
            }?.let { EditorHandle(it) }
        }

    }

}
