/*
 * Declares the emoticon storage operations: three ordered list queries split by favorite status
 * and pack, a favorite setter, and insert, update and delete of single rows. The int sort argument
 * is a code for timestamp ordering that EmoticonDaoImpl interprets. DefaultImpls lets a caller
 * omit sort by passing a bit mask.
 */
package emoticon;

import data.EmoticonData;

import java.util.List;

public interface EmoticonDao {

   List<EmoticonData> getEmoticonAllList(int sort);

   List<EmoticonData> getEmoticonList(String emoticonPackNo, int sort);

   List<EmoticonData> getEmoticonFavoriteList(int sort);

   void updateFavorite(Long id, long favorite);

   void delete(EmoticonData emoticonData);

   Long insert(EmoticonData emoticonData);

   void update(EmoticonData emoticonData);

   // Default-argument helpers: a set bit in mask means that argument falls back to 0.
   abstract class DefaultImpls {
      public static List getEmoticonAllList(EmoticonDao dao, int sort, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEmoticonAllList");
         }
         return dao.getEmoticonAllList((mask & 1) != 0 ? 0 : sort);
      }

      public static List getEmoticonFavoriteList(EmoticonDao dao, int sort, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEmoticonFavoriteList");
         }
         return dao.getEmoticonFavoriteList((mask & 1) != 0 ? 0 : sort);
      }

      /**
       * Bits follow parameter position: bit 1 would be emoticonPackNo, which has no default and is
       * ignored, so only bit 2 resets sort. Example: mask 3 with sort 2 calls with sort 0; mask 1
       * passes sort 2 unchanged.
       */
      public static List getEmoticonList(EmoticonDao dao, String emoticonPackNo, int sort, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEmoticonList");
         }
         return dao.getEmoticonList(emoticonPackNo, (mask & 2) != 0 ? 0 : sort);
      }
   }
}
