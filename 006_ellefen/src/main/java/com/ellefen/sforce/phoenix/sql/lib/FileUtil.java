package com.ellefen.sforcecloud.sql.lib;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Singleton file helper. Most paths are built through FileFactory.create.
 */
public class FileAccess implements FileOps  {

  static String revision = "$Revision: #2 $";

  private static FileAccess instance = new FileAccess();

  /**
   * True where File equality ignores case, as on Windows.
   */
  public final boolean caseInsensitive = (new File("A")).equals(new File("a"));

  public final boolean rootEndsWithSeparator = (new File("/")).getPath().endsWith(File.separator);

  final Random random = new Random(System.currentTimeMillis());

  FileAccess() {
  }

  public static FileAccess getInstance() {
    return instance;
  }

  public boolean exists2(String pathname) {
    return com.ellefen.sforceutil.FileFactory.create(pathname).exists();
  }

  public InputStream openInputStream(String pathname) throws IOException {
    try {
      return new FileInputStream(com.ellefen.sforceutil.FileFactory.create(pathname));
    } catch (Throwable ex) {
      throw toIOException(ex);
    }
  }
  
  public void createParentDirectories(String pathname) {
    createParentDirectory(com.ellefen.sforceutil.FileFactory.create(pathname));
  }

  public boolean deleteIfExists(String pathname) {
    // Returns true when the file is absent, and false only when a delete fails.
    return exists2(pathname) ? deleteFile(pathname) : true;
  }
  
  public void rename(String from, String to) {
    this.renameFile(from, to);
  }

  public OutputStream openOutputStream(String pathname) throws IOException {
    // This method builds the path with java.io.File directly rather than FileFactory.
    return new FileOutputStream(new File(pathname));
  }

  public boolean deleteFile(String pathname) {
    return com.ellefen.sforceutil.FileFactory.create(pathname).delete();
  }

  public void flushFile(File file) {
    com.ellefen.sforcecloud.sql.lib.java.FileSync.sync(file);
  }
  
  // replacement for File.exists
  public boolean isPresent(String pathname) {
    return com.ellefen.sforceutil.FileFactory.create(pathname).exists();
  }
  
  public boolean resourceExists(String name, boolean asResource, Class c) {
    if (name == null || name.length() == 0)
      return false;
    if (asResource)
      return (null != c.getResource(name)); // does resource exist
    return getInstance().isPresent(name); // does file exist
  }

  // replacement for File.renameTo
  private final void renameFile(String fromName, String toName) {
    // The target is deleted first because File.renameTo can fail when the target exists. The
    // target is deleted even when the source is missing.
    deleteFile(toName);
    if (isPresent(fromName)) 
      com.ellefen.sforceutil.FileFactory.create(fromName).renameTo(com.ellefen.sforceutil.FileFactory.create(toName));
  }
  public static IOException toIOException(Throwable ex) {
    // Any other failure becomes an IOException that carries only its text, without the original
    // cause.
    if (ex instanceof IOException)
      return (IOException) ex;
    else
      return new IOException(ex.toString());

  }
  
  // replacement for File.getAbsolutePath
  public String getAbsolutePath2(String pathname) {
    return com.ellefen.sforceutil.FileFactory.create(pathname).getAbsolutePath();
  }

  // replacement for File.getCanonicalFile
  public File getCanonicalFile(File file) throws IOException {
    return new File(file.getCanonicalPath());
  }
  
  // replacement for File.getCanonicalFile
  public File canonicalFileOf(String path) throws IOException {
    File f = com.ellefen.sforceutil.FileFactory.create(path);
    return com.ellefen.sforceutil.FileFactory.create(f.getCanonicalPath());
  }

  // replacement for File.getCanonicalPath
  public String getCanonicalPath2(File file) throws IOException {
    return file.getCanonicalPath();
  }
  
  // replacement for File.getCanonicalPath
  public String canonicalPathOf(String path) throws IOException {
    return com.ellefen.sforceutil.FileFactory.create(path).getCanonicalPath();
  }
  
  // get canonical path, defaulting to absolute if error
  public String canonicalPathOrAbsolute(String path) {
    // Falls back to the absolute path when canonical resolution throws.
    try {
      return canonicalPathOf(path);
    } catch (Exception e) {
      return getAbsolutePath2(path);
    }
  }
  
  // replacement for File.mkdirs on the parent directory
  public void createParentDirectory(File result) {
    String parent = result.getParent();
    if (parent != null) {
      com.ellefen.sforceutil.FileFactory.create(parent).mkdirs();
    } else {
      // getParent is null for a path with one name. This fallback only splits on '/' after
      // position 0, so a lone leading slash creates nothing.
      String path = result.getPath();
      final int i = path.lastIndexOf('/');
      if (i > 0) {
        parent = path.substring(0, i);
        com.ellefen.sforceutil.FileFactory.create(parent).mkdirs();
      }
    }
  }
  
  public SyncHandle createSyncHandle(OutputStream s) throws IOException {
    // s must be a FileOutputStream; any other stream throws ClassCastException.
    return new FileSyncHandle((FileOutputStream)s);
  }
  
  public class FileSyncHandle implements SyncHandle {
    FileSyncHandle(FileOutputStream s) throws IOException {
      // The descriptor is taken once here. sync forces data already written through it to the
      // device.
      fd = s.getFD();
    }
    public void sync() throws IOException {
      fd.sync();
    }
    FileDescriptor fd;
  }

}
