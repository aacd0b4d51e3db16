/*
 * Implements FileAccess for map files in a local directory, with one shared instance from
 * getInstance and most names turned into File objects through FileUtils.getFile. Writing goes in
 * order: openOutputStream prepares parent directories and opens a FileOutputStream, then
 * getCommitter wraps that stream so commit syncs its descriptor to the device. Reads, deletes,
 * copies and renames all work on the file that FileUtils.getFile returns for the name, so they act
 * on the same file that was written. Other public helpers give canonical or absolute paths, flush
 * a closed file to disk and check for class resources.
 */
package com.ellefen.sforce.phoenix.sql.lib;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import com.ellefen.sforce.util.FileUtils;

/**
 * Singleton file helper: the FileAccess of map files kept under a local directory. Most paths are
 * built through FileUtils.getFile.
 */
public class FileUtil implements FileAccess  {

  static String revision = "$Revision: #2 $";

  private static FileUtil instance = new FileUtil();

  /**
   * File.equals compares paths the way the file system does, so this is true where "A" and "a"
   * name the same file.
   */
  public final boolean caseInsensitive = (new File("A")).equals(new File("a"));

  public final boolean rootEndsWithSeparator = (new File("/")).getPath().endsWith(File.separator);

  final Random random = new Random(System.currentTimeMillis());

  FileUtil() {
  }

  public static FileUtil getInstance() {
    return instance;
  }

  @Override
  public InputStream getInputStream(String pathname) throws IOException {
    try {
      // Any Throwable, including runtime errors from building the File, reaches the caller as an
      // IOException.
      return new FileInputStream(FileUtils.getFile(pathname));
    } catch (Throwable ex) {
      throw toIOException(ex);
    }
  }
  
  @Override
  public void prepareFile(String pathname) {
    createParentDirectory(FileUtils.getFile(pathname));
  }

  public boolean deleteIfExists(String pathname) {
    // A missing file counts as success, so the result is false only when an existing file could
    // not be deleted.
    return exists(pathname) ? deleteFile(pathname) : true;
  }
  
  @Override
  public void rename(String from, String to) {
    this.renameFile(from, to);
  }

  public OutputStream openOutputStream(String pathname) throws IOException {
    return new FileOutputStream(new File(pathname));
  }

  /**
   * Local map files are written as they are; the compression size applies to the JDBC store only.
   */
  @Override
  public OutputStream openOutputStream(String pathname, int compressionSize) throws IOException {
    // Parent directories are created first so the FileOutputStream can be opened in a directory
    // that does not exist yet.
    prepareFile(pathname);
    return openOutputStream(pathname);
  }

  @Override
  public boolean copyFile(String oldName, String newName, boolean createParentDirectories) {
    // A missing source returns false before any directory is created or any copy is tried.
    if (!exists(oldName))
      return false;
    if (createParentDirectories)
      prepareFile(newName);
    try {
      // REPLACE_EXISTING overwrites the target, and any IOException from the copy becomes a false
      // result.
      java.nio.file.Files.copy(FileUtils.getFile(oldName).toPath(), FileUtils.getFile(newName).toPath(),
          java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException ex) {
      return false;
    }
  }

  @Override
  public long lastModified(String pathname) {
    File f = FileUtils.getFile(pathname);
    // File.lastModified gives 0 for a missing file, so the exists check is what yields the -1 the
    // interface requires.
    return f.exists() ? f.lastModified() : -1;
  }

  @Override
  public boolean isDirectoryBased() {
    return true;
  }

  @Override
  public boolean isWritable() {
    return true;
  }

  /**
   * A local file is visible to readers while it is being written.
   */
  @Override
  public boolean isLocked() {
    return false;
  }

  @Override
  public boolean deleteFile(String pathname) {
    return FileUtils.getFile(pathname).delete();
  }

  public void flushFile(File file) {
    // Mode "rw" creates the file if it is absent; sync then forces its content to the storage
    // device.
    try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(file, "rw")) {
      raf.getFD().sync();
    } catch (IOException ex) {
      // A file that cannot be opened for writing has nothing to flush.
    }
  }
  
  // replacement for File.exists
  @Override
  public boolean exists(String pathname) {
    return FileUtils.getFile(pathname).exists();
  }
  
  public boolean resourceExists(String name, boolean asResource, Class c) {
    // Null or empty names are reported as missing without touching the class loader or the file
    // system.
    if (name == null || name.length() == 0)
      return false;
    if (asResource)
      return (null != c.getResource(name)); // does resource exist
    return getInstance().exists(name); // does file exist
  }

  // replacement for File.renameTo
  private final void renameFile(String fromName, String toName) {
    // The target is deleted first, as File.renameTo may fail when a file of the new name already
    // exists.
    deleteFile(toName);
    if (exists(fromName)) 
      FileUtils.getFile(fromName).renameTo(FileUtils.getFile(toName));
  }
  public static IOException toIOException(Throwable ex) {
    // An IOException is passed through as it is; any other throwable becomes an IOException whose
    // message is its toString.
    if (ex instanceof IOException)
      return (IOException) ex;
    else
      return new IOException(ex.toString());

  }
  
  // replacement for File.getAbsolutePath
  public String getAbsolutePath(String pathname) {
    return FileUtils.getFile(pathname).getAbsolutePath();
  }

  // replacement for File.getCanonicalFile
  public File getCanonicalFile(File file) throws IOException {
    return new File(file.getCanonicalPath());
  }
  
  // replacement for File.getCanonicalFile
  public File canonicalFileOf(String path) throws IOException {
    File f = FileUtils.getFile(path);
    return FileUtils.getFile(f.getCanonicalPath());
  }

  // replacement for File.getCanonicalPath
  public String getCanonicalPath(File file) throws IOException {
    return file.getCanonicalPath();
  }
  
  // replacement for File.getCanonicalPath
  @Override
  public String canonicalPath(String path) throws IOException {
    return FileUtils.getFile(path).getCanonicalPath();
  }
  
  // get canonical path, defaulting to absolute if error
  public String canonicalPathOrAbsolute(String path) {
    try {
      // Canonical resolution may fail on I/O; any Exception then gives the absolute path, which
      // needs no file system access.
      return canonicalPath(path);
    } catch (Exception e) {
      return getAbsolutePath(path);
    }
  }
  
  // replacement for File.mkdirs on the parent directory
  public void createParentDirectory(File result) {
    String parent = result.getParent();
    // mkdirs creates every missing ancestor and changes nothing when the directory already exists.
    if (parent != null) {
      FileUtils.getFile(parent).mkdirs();
    } else {
      String path = result.getPath();
      // When File finds no parent, a '/' past the first character still marks one: "maps/x.map"
      // gives "maps", while "x.map" or "/x.map" gives none.
      final int i = path.lastIndexOf('/');
      if (i > 0) {
        parent = path.substring(0, i);
        FileUtils.getFile(parent).mkdirs();
      }
    }
  }
  
  @Override
  public Committer getCommitter(OutputStream s) throws IOException {
    // The stream must be a FileOutputStream, such as openOutputStream returns; any other kind
    // fails the cast.
    return new FileSyncHandle((FileOutputStream)s);
  }
  
  public class FileSyncHandle implements Committer {
    FileSyncHandle(FileOutputStream s) throws IOException {
      // Only the descriptor is kept, so the stream must still be open when commit syncs it.
      fd = s.getFD();
    }
    @Override
    public void commit() throws IOException {
      fd.sync();
    }
    FileDescriptor fd;
  }

}
