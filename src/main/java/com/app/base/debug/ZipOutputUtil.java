/*
 * Packs a list of files into one zip archive on disk, with optional password encryption, and
 * streams every file through a single 4 KB buffer. zipFile opens the archive stream through
 * initializeZipOutputStream, then for each file opens an entry, copies its bytes, closes the input
 * and closes the entry. Nested try/finally blocks close each stream; if a close fails after an
 * earlier error, the close failure is attached to that error as a suppressed exception. Exceptions
 * end in a logging catch, so the caller gets no exception and no result.
 */
package com.app.base.debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import timber.log.Timber;

public class ZipOutputUtil {
    public ZipOutputUtil() {
    }

    /**
     * zipFileOutputDir is passed straight to FileOutputStream, so it names the archive file
     * itself. Entry names come from getName alone, so two files with the same name in different
     * directories produce entries with the same name.
     */
    public static void zipFile(File zipFileOutputDir, List<File> filesToZip, char[] password, boolean encrypted) {
        // The buffer is shared by every file; for example, a 10,000-byte file is read as 4096,
        // 4096 and 1808 bytes, and the next read returns -1.
        byte[] buffer = new byte[4096];

        try {
            ZipOutputStream outputStream = initializeZipOutputStream(zipFileOutputDir, encrypted, password);
            // Set only when the loop throws, so the finally block knows whether to suppress a
            // close failure or let it propagate.
            Throwable outputError = null;

            try {
                for(File fileToZip : filesToZip) {
                    // Each file gets its own entry under its name, AES-encrypted with the password
                    // when encrypted is true.
                    ZipParameters zipParameters = new ZipParameters();
                    zipParameters.setFileNameInZip(fileToZip.getName());
                    if (encrypted) {
                        zipParameters.setEncryptFiles(true);
                        zipParameters.setEncryptionMethod(EncryptionMethod.AES);
                    }
                    outputStream.putNextEntry(zipParameters);
                    InputStream inputStream = new FileInputStream(fileToZip);
                    Throwable inputError = null;

                    try {
                        while(true) {
                            int n;
                            // read may return fewer bytes than the buffer holds, so only n bytes
                            // are written below.
                            if ((n = inputStream.read(buffer)) == -1) {
                                break;
                            }

                            outputStream.write(buffer, 0, n);
                        }
                    } catch (Throwable readError) {
                        // The error is recorded before it is rethrown so that the finally block
                        // can attach a failed close to it.
                        inputError = readError;
                        throw readError;
                    } finally {
                        if (inputStream != null) {
                            // When the copy already failed, a close failure is added to the
                            // original error instead of replacing it.
                            if (inputError != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    inputError.addSuppressed(closeError);
                                }
                            } else {
                                inputStream.close();
                            }
                        }

                    }

                    // The entry is finished before the loop moves on, so the next putNextEntry
                    // starts a separate entry.
                    outputStream.closeEntry();
                }
            } catch (Throwable writeError) {
                outputError = writeError;
                throw writeError;
            } finally {
                if (outputStream != null) {
                    if (outputError != null) {
                        try {
                            outputStream.close();
                        } catch (Throwable closeError) {
                            outputError.addSuppressed(closeError);
                        }
                    } else {
                        // On the success path this close finishes the archive, and any failure
                        // goes to the logging catch below.
                        outputStream.close();
                    }
                }

            }
        } catch (Exception e) {
            // The partly written archive file is left on disk, because this code never deletes it.
            Timber.e(e, "zip4j: zip file");
        }

    }

    /**
     * Creates the archive file or truncates an existing one; the password is used only when
     * encrypted is true.
     */
    private static ZipOutputStream initializeZipOutputStream(File zipFileOutputDir, boolean encrypted, char[] password) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(zipFileOutputDir);
        if (encrypted) {
            // The password constructor alone does not encrypt entries; zipFile also sets
            // encryption on each entry's parameters.
            return new ZipOutputStream(fileOutputStream, password);
        } else {
            return new ZipOutputStream(fileOutputStream);
        }
    }
}
