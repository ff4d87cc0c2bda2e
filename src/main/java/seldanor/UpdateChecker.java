/*
 * Checks a remote server for a newer release and records the outcome on one shared Swing action.
 * startCheck hands the request fields to a background worker, while checkForUpdate runs
 * queryServer directly. queryServer builds a query URL from the product name, version parts, type,
 * language and a stored site value, then reads the status and several response headers. An
 * RSA-decrypted header token is compared with the request fields, and a 401 status, a missing
 * token or a mismatch starts a PreferenceReset. The remote version is then compared part by part
 * with the local one, and the release details are stored on the action or cleared; any exception
 * gives false.
 */
package seldanor;

import java.awt.Image;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.swing.ImageIcon;

/**
 * All state and entry points are static, and the string table and the action are built once, when
 * the class is first initialized.
 */
public class UpdateChecker {

  /**
   * Holds 29 strings filled once by the static block below. Every later use reads an entry by a
   * fixed index: URL parts, header names and suffixes, algorithm names, key data and the icon
   * path. Changing the order of the blocks or the indices changes what each use reads.
   */
  private static final String[] vars = new String[29];

  static {
    // decode the obfuscated string table
    String desc;
    char[] chars;

    desc = "";
    chars = desc.toCharArray();
    // Each character is XORed with one of five keys, chosen by its position mod 5. For example,
    // position 7 gives 7 % 5 = 2, which selects 124. XOR is its own inverse, so applying the same
    // pattern twice returns the input.
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    // Interning makes the entry the same object as any equal string literal or other interned
    // string.
    vars[0] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[1] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[2] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[3] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[4] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[5] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[6] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[7] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[8] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[9] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[10] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[11] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[12] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[13] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[14] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[15] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[16] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[17] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[18] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[19] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[20] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[21] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[22] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[23] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[24] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[25] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[26] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[27] = desc.intern();
    
    desc = "";
    chars = desc.toCharArray();
    for(int i=0, off=chars.length; i<off; i++) {
      switch (i % 5) {
      case 0:
      chars[i] ^= 125;
      break;
      case 1:
      chars[i] ^= 7;
      break;
      case 2:
      chars[i] ^= 124;
      break;
      case 3:
      chars[i] ^= 4;
      break;
      default:
      chars[i] ^= 45;
      break;
      }
    }
    desc = new String(chars);
    vars[28] = desc.intern();
    
    // The action must be built after the table, because its icon path is vars[28]. The image is
    // loaded as a resource relative to the class of the MainWindow instance and scaled to 14 by 14
    // pixels with smooth scaling. MainWindow.getInstance() must return an instance by the time
    // this class is first used, since the static initializer dereferences it.
    action = new ValidatedAction(null, null, new ImageIcon(new ImageIcon(MainWindow.getInstance().getClass().getResource(vars[28])).getImage().getScaledInstance(14, 14, Image.SCALE_SMOOTH)), true);
  }

  /**
   * Assigned once in the static block and shared by every check. queryServer writes its three
   * release properties, so the values left are those of the most recent check that got past the
   * version parsing.
   */
  public static final ValidatedAction action;

  /**
   * Passes all eight arguments unchanged to a ComponentMoveWorker and calls its execute. Nothing
   * is returned to the caller, so the result is seen only through the properties written on
   * action.
   */
  public static void startCheck(final String name, final String version, final int major, final int minor, final int release, final int ext, final String type, final String lang) {
    new ComponentMoveWorker(name, version, major, minor, release, ext, type, lang).execute();
  }

  /**
   * Returns true only when the server reports a strictly newer release. A failure at any step
   * returns false, and a failure before the version comparison leaves the action's properties as
   * they were.
   */
  private static boolean queryServer(final String name, final String version, final int major, final int minor, final int release, final int ext, final String type, final String lang) {
    String resolvedName = name;
    // A null name is replaced by a platform default from the table. Windows is checked before
    // macOS, and any other platform gets the third entry.
    if (resolvedName == null) {
      if (PlatformFlags.isWindows) resolvedName = vars[3];
      else if (PlatformFlags.isMacOs) resolvedName = vars[11];
      else resolvedName = vars[15];
    }
    boolean updateAvailable = false;
    HttpURLConnection connection = null;
    try {
      // Connects directly and ignores any system proxy settings.
      final Proxy proxy = Proxy.NO_PROXY;
      // This flag is static on HttpURLConnection, so it also affects other connections opened
      // later in the same JVM.
      HttpURLConnection.setFollowRedirects(true);
      // The site value comes from the Manager with an empty default. It is sent in the query and
      // is also part of the token that the server must echo.
      final String site = Manager.getInstance().getString(vars[17], "");
      // Each value is URL-encoded before it is appended. The four version numbers are joined as
      // decimal digits with no separator, so 1, 12, 3, 0 and 11, 2, 3, 0 both send 11230.
      final String url =
          Settings.getBaseUrl()
              + vars[21] + UrlEncoder.encode(resolvedName)
              + vars[9] + UrlEncoder.encode(version)
              + vars[19] + UrlEncoder.encode(major + "" + minor + "" + release + "" + ext)
              + vars[22] + UrlEncoder.encode(type)
              + vars[10] + UrlEncoder.encode(lang)
              + vars[13] + UrlEncoder.encode(site);
      connection = (HttpURLConnection) (new URL(url)).openConnection(proxy);
      // Sends one fixed request header whose name comes from the table and whose value comes from
      // MainWindow.requestHeaderValue.
      connection.setRequestProperty(vars[5], MainWindow.requestHeaderValue);
      // The same timeout bounds both connecting and each read, so a stalled server ends in an
      // exception and a false result.
      connection.setConnectTimeout(AppSettings.getDefaultTimeout());
      connection.setReadTimeout(AppSettings.getDefaultTimeout());
      // Disables caching so that each check reaches the server instead of reusing an earlier
      // response.
      connection.setUseCaches(false);
      connection.connect();
      final int HTTP_OK = HttpURLConnection.HTTP_OK;
      final int HTTP_UNAUTH = HttpURLConnection.HTTP_UNAUTHORIZED;
      final int rc = connection.getResponseCode();
      final String desc = connection.getResponseMessage();
      // Only 200 and 401 go on. Any other status throws with the code and message, and that
      // exception is caught below. A 401 still goes on to read the release headers after
      // triggering the reset.
      if (!(rc == HTTP_OK || rc == HTTP_UNAUTH)) throw new Exception(vars[25] + rc + vars[7] + desc);
      // The token header is optional. When it is absent, token stays null and the check below
      // treats it as a mismatch.
      String token = connection.getHeaderField(vars[23]);
      if (token != null) {
        // The key factory algorithm, the PKCS#8 key bytes (Base64 in the table) and the cipher
        // transformation all come from the table. A bad key or a bad token throws here, which ends
        // the check with false before any reset is started.
        final KeyFactory keyFactory = KeyFactory.getInstance(vars[6]);
        final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(vars[16]));
        final RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        final Cipher cipher = Cipher.getInstance(vars[27]);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // new String(byte[]) decodes the plaintext with the platform default charset.
        token = new String(cipher.doFinal(Base64Codec.decode(token)));
      }
      // The expected value joins resolvedName, version, the four ints as decimal text, type and
      // site, left to right as strings; lang is not part of it. The reset is constructed and
      // started, but the check does not stop, so a newer release can still be reported.
      if (rc == HTTP_UNAUTH || token == null || !token.equals(resolvedName + version + major + minor + release + ext + type + site))
        (new PreferenceReset()).start();
      // The header name is the version with spaces replaced, a fixed suffix, and then either a
      // fixed entry (when ext is nonzero) or the product name with spaces replaced. The header
      // value is the remote version string.
      final String remoteReleaseName =
          connection.getHeaderField(version.replaceAll(" ", vars[1]) + vars[26]
              + (ext != 0 ? vars[24] : resolvedName.replaceAll(" ", vars[1])));
      // A missing version header throws, so the result is false and the action is left unchanged.
      if (remoteReleaseName == null) throw new Exception(vars[2]);
      // split treats its argument as a regular expression. Fewer than three parts throws
      // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException; both
      // are caught and give false.
      String[] parts = remoteReleaseName.split(vars[0]);
      int rMaj = Integer.parseInt(parts[0]);
      int rMin = Integer.parseInt(parts[1]);
      int rRel = Integer.parseInt(parts[2]);
      int rExt = (ext == 0 ? 0 : (parts.length > 3 ? Integer.parseInt(parts[3]) : 0));
      // The header name suffix for the release key depends on whether ext is nonzero. The value
      // may be null and is stored as it is.
      final String remoteReleaseKey =
          connection.getHeaderField(version.replaceAll(" ", vars[1])
              + (ext != 0 ? vars[18] : vars[20]));
      // The release info header may also be absent, in which case null is stored on the action.
      final String remoteReleaseInfo =
          connection.getHeaderField(version.replaceAll(" ", vars[1])
              + vars[4]);
      // Compares major, then minor, then release, and compares ext only when the local ext is
      // nonzero. For example, local 2.3.1 against remote 2.4.0 is newer because 3 < 4. Local 2.3.1
      // against remote 2.3.1 is not newer and takes the else branch.
      if (major < rMaj || (major == rMaj && minor < rMin) || (major == rMaj && minor == rMin && release<rRel)
          || (ext != 0 && major == rMaj && minor == rMin && release==rRel && ext < rExt)) {
        if (action != null) {
          // The same key value is stored under two property names, vars[12] and vars[8].
          action.putValue(vars[14], remoteReleaseInfo);
          action.putValue(vars[12], remoteReleaseKey);
          action.putValue(vars[8], remoteReleaseKey);
        }
        updateAvailable = true;
      } else {
        if (action != null) {
          // Clearing all three properties means that details from an earlier check that did find
          // an update are not left on the action.
          action.putValue(vars[14], null);
          action.putValue(vars[12], null);
          action.putValue(vars[8], null);
        }
      }
    } catch (final Exception e) {
      // ignore exception
    } finally {
      // Runs on success and on failure, so the connection is released even when parsing or
      // decryption throws.
      if (connection != null) connection.disconnect();
    }
    // Stays false unless the comparison above found a newer remote release.
    return updateAvailable;
  }

  /**
   * Synchronous entry point with the same arguments as startCheck. It blocks the calling thread
   * for the whole network exchange, bounded by the connect and read timeouts.
   */
  static boolean checkForUpdate(final String name, final String version, final int major, final int minor, final int release, final int ext, final String type, final String lang) {
    return queryServer(name, version, major, minor, release, ext, type, lang);
  }

}
