package pc0;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Universal Image Loader's MD5 file name generator, under the short name the chat module's init
 * uses: a cached image's file is named by the MD5 of its address.
 */
public class c_2 extends Md5FileNameGenerator {
}
