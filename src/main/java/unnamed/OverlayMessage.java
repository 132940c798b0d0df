/*
 * Builds one overlay message from a JSON object and holds its images, text labels, click area with
 * endpoint, behaviour options and meta values. parse is the entry point: it picks the JSON layout
 * by version, then fills each section through the image, label, behaviour and meta readers, and
 * clears only the section whose reader threw. The reset family puts every section except id and
 * priority back to defaults, and parse itself never clears earlier content. Many methods repeat
 * the same body under different names, and the int-guard variants are the ones parse calls.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.runelite.rs.api.RSClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Message read from JSON: images, labels, click behaviour and meta values. */
public class OverlayMessage {
   /**
    * Four floats with defaults {0, 0, 1, 1} after any reset; readBehaviour replaces the whole
    * array rather than writing into it.
    */
   float[] clickBounds;
   /**
    * Assigned only by parse when version is exactly 2, and no reset method clears it.
    */
   String id;
   // stored multiplied by an encoding constant
   int priority = 0;
   /**
    * Holds LayoutBox entries, one per label read.
    */
   ArrayList labels;
   /**
    * Holds TransferHelper entries; each one pairs a pending URL request with four placement
    * floats.
    */
   ArrayList images;
   /**
    * Stays null until a behaviour object that contains an "endpoint" string is read.
    */
   String endpoint;
   /**
    * Equals the version value for which parse reads the single image and label objects together
    * with id and priority.
    */
   static final int CURRENT_VERSION = 2;
   /**
    * Holds LoginPacketSlot entries for int or boolean behaviour values and TextOption entries for
    * other strings.
    */
   ArrayList behaviours = new ArrayList<>();
   /**
    * Meta keys whose values read as ints, with "true" and "false" stored as 1 and 0.
    */
   Map intMeta;
   /**
    * Meta keys whose string values are neither ints nor booleans.
    */
   Map stringMeta;
   static final String OAUTH_TOKEN_PATH = "shield/oauth/token";

   /**
    * Reads an array of {src, placement} objects, one image each; a null array adds nothing.
    */
   void readImages(JSONArray array, UrlRequester requester) throws JSONException {
      if (null == array) {
         return;
      }
      for(int i = 0; i < array.length(); ++i) {
         try {
            JSONObject entry = array.getJSONObject(i);
            TransferHelper image = new TransferHelper(this);
            // A src that fails URL parsing throws MalformedURLException before the request, so
            // that entry is skipped and the loop goes on. A missing src or a non-object entry
            // throws JSONException, which leaves the method and the images added so far.
            image.listener = requester.request(new URL(entry.getString("src")), (byte)72);
            image.values = AmountValue.readFloat4(entry, "placement", (byte)11);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
      }
   }

   /**
    * Returns id unchanged; the guard argument is never read.
    */
   String getId(int guard) {
      try {
         return this.id;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.az(").append(')').toString());
      }
   }

   /**
    * Returns the field times -587024587, the same as getPriority() and decodePriority(); the guard
    * is never read.
    */
   int getPriority(int guard) {
      try {
         return this.priority * -587024587;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.ah(").append(')').toString());
      }
   }

   /**
    * optInt does not throw for a value that is not a number; it returns 0. So in this variant each
    * key normally lands in intMeta, and a string such as "abc" is stored as 0 there.
    */
   void readMeta(JSONObject object) throws JSONException {
      String[] names = JSONObject.getNames(object);
      // The loop is bounded by object.length(), so an empty object never indexes the names array,
      // which getNames leaves null in that case.
      for(int i = 0; i < object.length(); ++i) {
         try {
            int number = object.optInt(names[i]);
            this.intMeta.put(names[i], number);
         } catch (Exception e) {
            try {
               String value = object.optString(names[i]);
               // This branch is reached only if the int lookup threw. It maps "true" to 1 and
               // "false" to 0 in intMeta, and any other text goes to stringMeta.
               if (value.equals("true")) {
                  this.intMeta.put(names[i], 1);
               } else if (value.equals("false")) {
                  this.intMeta.put(names[i], 0);
               } else {
                  this.stringMeta.put(names[i], value);
               }
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * Returns id exactly as getId and the other id accessors do.
    */
   String currentId() {
      return this.id;
   }

   /**
    * Same clearing as reset(); the guard is unused. id and priority keep their values.
    */
   void reset(int guard) {
      try {
         this.endpoint = null;
         this.clickBounds[0] = 0.0F;
         this.clickBounds[1] = 0.0F;
         // The far corner goes back to 1 and the near corner to 0, the same defaults readBounds
         // uses when the key is missing.
         this.clickBounds[2] = 1.0F;
         this.clickBounds[3] = 1.0F;
         this.behaviours.clear();
         this.images.clear();
         this.labels.clear();
         this.intMeta.clear();
         this.stringMeta.clear();
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.af(").append(')').toString());
      }
   }

   /**
    * Reads the single "image" object of the version-2 layout; the guard is not read. A missing src
    * propagates a JSONException, and a malformed URL adds nothing.
    */
   void readImage(JSONObject object, UrlRequester requester, int guard) throws JSONException {
      try {
         try {
            TransferHelper image = new TransferHelper(this);
            // The request is started before placement is read, so a placement failure after it
            // would leave that request without an entry in images.
            image.listener = requester.request(new URL(object.getString("src")), (byte)7);
            image.values = AmountValue.readFloat4(object, "placement", (byte)11);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.ao(").append(')').toString());
      }
   }

   /**
    * Reads the label array of the old layout. parse passes guards below 439063640, so none of the
    * early returns fire and each entry is processed.
    */
   void readLabels(JSONArray array, int guard) throws JSONException {
      try {
         if (null == array) {
            // A null array returns on either side of the guard test.
            if (guard >= 439063640) {
               return;
            }
            return;
         }
         for(int i = 0; i < array.length(); ++i) {
            // This test runs on each pass, so a guard of 439063640 or more returns before the
            // first entry.
            if (guard >= 439063640) {
               return;
            }
            JSONObject entry = array.getJSONObject(i);
            LayoutBox label = new LayoutBox(this);
            label.label = entry.getString("text");
            String alignX = entry.getString("align_x");
            int horizontal;
            // Alignment codes: "centre" is 1, "bottom" or "right" is 2, and anything else is 0,
            // for example "left" gives 0.
            if (alignX.equals("centre")) {
               if (guard >= 439063640) {
                  return;
               }
               horizontal = 1;
            } else if (!alignX.equals("bottom")) {
               if (guard >= 439063640) {
                  return;
               }
               if (!alignX.equals("right")) {
                  horizontal = 0;
               } else {
                  if (guard >= 439063640) {
                     throw new IllegalStateException();
                  }
                  horizontal = 2;
               }
            } else {
               horizontal = 2;
            }
            // label.width receives the alignment code times -485430723 rather than the code
            // itself. For "centre" that is 1 × -485430723.
            label.width = -485430723 * horizontal;
            String alignY = entry.getString("align_y");
            int vertical;
            if (alignY.equals("centre")) {
               vertical = 1;
            } else if (!alignY.equals("bottom")) {
               if (guard >= 439063640) {
                  throw new IllegalStateException();
               }
               if (!alignY.equals("right")) {
                  vertical = 0;
               } else {
                  if (guard >= 439063640) {
                     throw new IllegalStateException();
                  }
                  vertical = 2;
               }
            } else {
               vertical = 2;
            }
            label.height = vertical * -1894914613;
            // getString and getInt throw when text, align_x, align_y or font is missing. That ends
            // the whole list, and parse then clears every label from this call.
            label.originX = entry.getInt("font") * 1997894723;
            label.offsets = AmountValue.readFloat4(entry, "placement", (byte)11);
            this.labels.add(label);
         }
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.ab(").append(')').toString());
      }
   }

   /**
    * Builds the empty collections and the four-float click area. The area stays all zeros until a
    * reset or a behaviour read, not the {0, 0, 1, 1} defaults.
    */
   OverlayMessage() {
      this.images = new ArrayList<>();
      this.labels = new ArrayList<>();
      this.endpoint = null;
      this.clickBounds = new float[4];
      this.intMeta = new HashMap<>();
      this.stringMeta = new HashMap<>();
   }

   /**
    * Another accessor that returns id as it is.
    */
   String messageId() {
      return this.id;
   }

   /**
    * This is the meta reader parse uses. It uses getInt, which throws on non-numeric values, so
    * strings reach the fallback branch. A guard of 2 returns before the first key; parse passes
    * 104 or -8.
    */
   void readMeta(JSONObject object, byte guard) throws JSONException {
      try {
         String[] names = JSONObject.getNames(object);
         for(int i = 0; i < object.length(); ++i) {
            // A guard of 2 returns here on the first pass, before anything is stored.
            if (guard == 2) {
               return;
            }
            try {
               // Worked example: {"a":5,"b":"true","c":"x"} stores a=5 and b=1 in intMeta and
               // c="x" in stringMeta. A repeated call overwrites same-named keys and keeps the
               // others.
               int number = object.getInt(names[i]);
               this.intMeta.put(names[i], number);
            } catch (Exception e) {
               try {
                  String value = object.optString(names[i]);
                  // The guard checks inside the fallback throw IllegalStateException, and the
                  // inner catch swallows it, so the key is silently dropped.
                  if (value.equals("true")) {
                     if (guard == 2) {
                        throw new IllegalStateException();
                     }
                     this.intMeta.put(names[i], 1);
                  } else if (value.equals("false")) {
                     if (guard == 2) {
                        throw new IllegalStateException();
                     }
                     this.intMeta.put(names[i], 0);
                  } else {
                     this.stringMeta.put(names[i], value);
                  }
               } catch (Exception ignored) {
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.al(").append(')').toString());
      }
   }

   /**
    * Reads the click area, then the endpoint, then every other key as a behaviour option; a null
    * object changes nothing.
    */
   void readBehaviour(JSONObject object) throws JSONException {
      if (null == object) {
         return;
      }
      // clickBounds is replaced before the endpoint is read, so a missing endpoint still leaves
      // the new bounds in place.
      this.clickBounds = AmountValue.readFloat4(object, "clickbounds", (byte)11);
      // getString throws if "endpoint" is absent, and then no behaviour options are added.
      this.endpoint = object.getString("endpoint");
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         // These two keys were already consumed above and are excluded from the options.
         if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
            try {
               int number = object.getInt(names[i]);
               this.behaviours.add(new LoginPacketSlot(this, names[i], number));
            } catch (Exception e) {
               try {
                  // Values that neither getInt nor getString accepts are dropped by the inner
                  // catch.
                  String value = object.getString(names[i]);
                  if (value.equals("true")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 1));
                  } else if (value.equals("false")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 0));
                  } else {
                     // Each non-boolean, non-int string becomes a TextOption; options are appended
                     // in the order getNames returns the keys.
                     this.behaviours.add(new TextOption(this, names[i], value));
                  }
               } catch (Exception ignored) {
               }
            }
         }
      }
   }

   /**
    * Returns id unchanged.
    */
   String idString() {
      return this.id;
   }

   /**
    * Same optInt-based reading as readMeta(JSONObject): non-numeric values are stored as 0 in
    * intMeta.
    */
   void loadMeta(JSONObject object) throws JSONException {
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         try {
            int number = object.optInt(names[i]);
            this.intMeta.put(names[i], number);
         } catch (Exception e) {
            try {
               String value = object.optString(names[i]);
               if (value.equals("true")) {
                  this.intMeta.put(names[i], 1);
               } else if (value.equals("false")) {
                  this.intMeta.put(names[i], 0);
               } else {
                  this.stringMeta.put(names[i], value);
               }
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * Returns id unchanged.
    */
   String readId() {
      return this.id;
   }

   /**
    * Reads the single "label" object of the version-2 layout with opt lookups. Missing keys give
    * "" for text, alignment code 0 and font 0 instead of throwing.
    */
   void readLabel(JSONObject object, int guard) throws JSONException {
      try {
         LayoutBox label = new LayoutBox(this);
         // parse passes guards other than 1170234609, so none of the throws or the early return
         // below fire.
         label.label = object.optString("text");
         String alignX = object.optString("align_x");
         int horizontal;
         if (alignX.equals("centre")) {
            horizontal = 1;
         } else if (!alignX.equals("bottom")) {
            // An alignment such as "left" reaches this check before being coded 0.
            if (guard == 1170234609) {
               throw new IllegalStateException();
            }
            if (!alignX.equals("right")) {
               horizontal = 0;
            } else {
               if (guard == 1170234609) {
                  throw new IllegalStateException();
               }
               horizontal = 2;
            }
         } else {
            horizontal = 2;
         }
         label.width = -485430723 * horizontal;
         String alignY = object.optString("align_y");
         int vertical;
         if (alignY.equals("centre")) {
            // With the matching guard, a "centre" vertical alignment returns before the label is
            // added.
            if (guard == 1170234609) {
               return;
            }
            vertical = 1;
         } else if (!alignY.equals("bottom")) {
            if (!alignY.equals("right")) {
               vertical = 0;
            } else {
               if (guard == 1170234609) {
                  throw new IllegalStateException();
               }
               vertical = 2;
            }
         } else {
            vertical = 2;
         }
         label.height = -1894914613 * vertical;
         // optInt yields 0 for an absent font, so originX becomes 0 × 1997894723 = 0.
         label.originX = object.optInt("font") * 1997894723;
         label.offsets = AmountValue.readFloat4(object, "placement", (byte)11);
         this.labels.add(label);
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.aw(").append(')').toString());
      }
   }

   /**
    * Clears content and sets the click area back to {0, 0, 1, 1}; id and priority are left as they
    * are.
    */
   void reset() {
      this.endpoint = null;
      this.clickBounds[0] = 0.0F;
      this.clickBounds[1] = 0.0F;
      this.clickBounds[2] = 1.0F;
      this.clickBounds[3] = 1.0F;
      this.behaviours.clear();
      this.images.clear();
      this.labels.clear();
      this.intMeta.clear();
      this.stringMeta.clear();
   }

   /**
    * Same effect as reset().
    */
   void clear() {
      this.endpoint = null;
      this.clickBounds[0] = 0.0F;
      this.clickBounds[1] = 0.0F;
      this.clickBounds[2] = 1.0F;
      this.clickBounds[3] = 1.0F;
      this.behaviours.clear();
      this.images.clear();
      this.labels.clear();
      this.intMeta.clear();
      this.stringMeta.clear();
   }

   /**
    * Same effect as reset().
    */
   void clearAll() {
      this.endpoint = null;
      this.clickBounds[0] = 0.0F;
      this.clickBounds[1] = 0.0F;
      this.clickBounds[2] = 1.0F;
      this.clickBounds[3] = 1.0F;
      this.behaviours.clear();
      this.images.clear();
      this.labels.clear();
      this.intMeta.clear();
      this.stringMeta.clear();
   }

   /**
    * Returns the stored field times -587024587, the counterpart of the multiplication in parse.
    */
   int getPriority() {
      return this.priority * -587024587;
   }

   /**
    * Same effect as reset().
    */
   void resetAll() {
      this.endpoint = null;
      this.clickBounds[0] = 0.0F;
      this.clickBounds[1] = 0.0F;
      this.clickBounds[2] = 1.0F;
      this.clickBounds[3] = 1.0F;
      this.behaviours.clear();
      this.images.clear();
      this.labels.clear();
      this.intMeta.clear();
      this.stringMeta.clear();
   }

   /**
    * Same effect as reset().
    */
   void clearContent() {
      this.endpoint = null;
      this.clickBounds[0] = 0.0F;
      this.clickBounds[1] = 0.0F;
      this.clickBounds[2] = 1.0F;
      this.clickBounds[3] = 1.0F;
      this.behaviours.clear();
      this.images.clear();
      this.labels.clear();
      this.intMeta.clear();
      this.stringMeta.clear();
   }

   /**
    * Returns false only when an old-layout object has no "message" key. Every other failure clears
    * just the section concerned and still returns true.
    */
   boolean parse(JSONObject object, int version, UrlRequester requester) {
      JSONObject message = object;
      // Versions below 2 expect content wrapped under "message" with "images" and "labels" arrays.
      // Version 2 and above read the given object directly, with one "image" and one "label".
      if (version < 2) {
         try {
            // A missing or non-object "message" throws here, before any section has been read.
            message = message.getJSONObject("message");
         } catch (Exception e) {
            // The guard value is not read by reset(int), so this is a full content reset.
            this.reset(1244674359);
            return false;
         }
         try {
            // Guard 1 lets readImages process the array; a missing "images" key throws in
            // getJSONArray and clears the list.
            this.readImages(message.getJSONArray("images"), requester, (byte)1);
         } catch (Exception e) {
            this.images.clear();
         }
         try {
            this.readLabels(message.getJSONArray("labels"), 303512164);
         } catch (Exception e) {
            this.labels.clear();
         }
      } else {
         // A missing "image" object throws from getJSONObject, so images are cleared, including
         // ones left by an earlier parse.
         try {
            this.readImage(message.getJSONObject("image"), requester, -668511470);
         } catch (Exception e) {
            this.images.clear();
         }
         try {
            this.readLabel(message.getJSONObject("label"), 161204132);
         } catch (Exception e) {
            this.labels.clear();
         }
      }
      // Behaviour is read for both layouts, once the image and label sections are done.
      try {
         this.readBehaviour(message.getJSONObject("behaviour"), -536653181);
      } catch (Exception e) {
         // These lines do what reset() does for the behaviour section only, leaving images, labels
         // and meta untouched.
         this.endpoint = null;
         this.clickBounds[0] = 0.0F;
         this.clickBounds[1] = 0.0F;
         this.clickBounds[2] = 1.0F;
         this.clickBounds[3] = 1.0F;
         this.behaviours.clear();
      }
      try {
         // optJSONObject returns null for an absent or non-object "meta", which skips meta reading
         // without an exception.
         if (null != message.optJSONObject("meta")) {
            this.readMeta(message.getJSONObject("meta"), (byte)104);
         }
      } catch (Exception e) {
         this.intMeta.clear();
         this.stringMeta.clear();
      }
      // id and priority are read only when version is exactly 2; a version of 3 takes the
      // single-object layout but keeps the old id.
      if (version == 2) {
         try {
            this.id = message.getString("id");
            // priority must be a string holding an int. For "5" the field becomes 5 × -1129241827,
            // which wraps in int arithmetic. If this line fails, the new id is already assigned
            // and priority keeps its old value.
            this.priority = Integer.parseInt(message.getString("priority")) * -1129241827;
         } catch (Exception e) {
         }
      }
      // On success nothing is cleared first, so parsing twice into one instance appends images,
      // labels and behaviours and merges meta.
      return true;
   }

   /**
    * Same loop as readImages(JSONArray, UrlRequester), apart from the byte passed to request.
    */
   void loadImages(JSONArray array, UrlRequester requester) throws JSONException {
      if (null == array) {
         return;
      }
      for(int i = 0; i < array.length(); ++i) {
         try {
            JSONObject entry = array.getJSONObject(i);
            TransferHelper image = new TransferHelper(this);
            image.listener = requester.request(new URL(entry.getString("src")), (byte)11);
            image.values = AmountValue.readFloat4(entry, "placement", (byte)11);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
      }
   }

   /**
    * Same loop again, with a different byte passed to request.
    */
   void parseImages(JSONArray array, UrlRequester requester) throws JSONException {
      if (null == array) {
         return;
      }
      for(int i = 0; i < array.length(); ++i) {
         try {
            JSONObject entry = array.getJSONObject(i);
            TransferHelper image = new TransferHelper(this);
            image.listener = requester.request(new URL(entry.getString("src")), (byte)66);
            image.values = AmountValue.readFloat4(entry, "placement", (byte)11);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
      }
   }

   /**
    * Same loop again, with a different byte passed to request.
    */
   void addImages(JSONArray array, UrlRequester requester) throws JSONException {
      if (null == array) {
         return;
      }
      for(int i = 0; i < array.length(); ++i) {
         try {
            JSONObject entry = array.getJSONObject(i);
            TransferHelper image = new TransferHelper(this);
            image.listener = requester.request(new URL(entry.getString("src")), (byte)100);
            image.values = AmountValue.readFloat4(entry, "placement", (byte)11);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
      }
   }

   /**
    * Single-image reader. A malformed src is skipped, while a missing src throws out to the
    * caller.
    */
   void readImage(JSONObject object, UrlRequester requester) throws JSONException {
      try {
         TransferHelper image = new TransferHelper(this);
         image.listener = requester.request(new URL(object.getString("src")), (byte)25);
         image.values = AmountValue.readFloat4(object, "placement", (byte)11);
         this.images.add(image);
      } catch (MalformedURLException e) {
      }
   }

   /**
    * The behaviour reader parse uses. parse passes guards below 1231381817, so the early return
    * and the throws below never fire.
    */
   void readBehaviour(JSONObject object, int guard) throws JSONException {
      try {
         if (null == object) {
            // A null object returns without touching any state, whatever the guard.
            if (guard >= 1231381817) {
               return;
            }
            return;
         }
         this.clickBounds = AmountValue.readFloat4(object, "clickbounds", (byte)11);
         this.endpoint = object.getString("endpoint");
         String[] names = JSONObject.getNames(object);
         for(int i = 0; i < object.length(); ++i) {
            // A guard at or above the threshold throws on the first pass, after clickBounds and
            // endpoint are already set.
            if (guard >= 1231381817) {
               throw new IllegalStateException();
            }
            if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
               if (guard >= 1231381817) {
                  throw new IllegalStateException();
               }
               try {
                  int number = object.getInt(names[i]);
                  this.behaviours.add(new LoginPacketSlot(this, names[i], number));
               } catch (Exception e) {
                  try {
                     String value = object.getString(names[i]);
                     if (value.equals("true")) {
                        this.behaviours.add(new LoginPacketSlot(this, names[i], 1));
                     } else if (value.equals("false")) {
                        this.behaviours.add(new LoginPacketSlot(this, names[i], 0));
                     } else {
                        this.behaviours.add(new TextOption(this, names[i], value));
                     }
                  } catch (Exception ignored) {
                  }
               }
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.ad(").append(')').toString());
      }
   }

   /**
    * Single-image reader identical to readImage(JSONObject, UrlRequester) apart from the request
    * byte.
    */
   void loadImage(JSONObject object, UrlRequester requester) throws JSONException {
      try {
         TransferHelper image = new TransferHelper(this);
         image.listener = requester.request(new URL(object.getString("src")), (byte)11);
         image.values = AmountValue.readFloat4(object, "placement", (byte)11);
         this.images.add(image);
      } catch (MalformedURLException e) {
      }
   }

   /**
    * Reads up to four numbers from an array under key into a new array, so no caller's array is
    * shared.
    */
   static float[] readBounds(JSONObject object, String key) throws JSONException {
      float[] bounds = new float[4];
      try {
         // A missing key or a non-array value throws JSONException here, and the catch substitutes
         // {0, 0, 1, 1}.
         JSONArray values = object.getJSONArray(key);
         bounds[0] = (float)values.optDouble(0, 0.0D);
         bounds[1] = (float)values.optDouble(1, 0.0D);
         // Short arrays are padded per index. For example [0.2, 0.3] gives {0.2, 0.3, 1, 1}, and a
         // non-numeric element takes that slot's default.
         bounds[2] = (float)values.optDouble(2, 1.0D);
         bounds[3] = (float)values.optDouble(3, 1.0D);
      } catch (JSONException e) {
         // The catch rebuilds all four values, so a failure never leaves the array partly filled.
         bounds[0] = 0.0F;
         bounds[1] = 0.0F;
         bounds[2] = 1.0F;
         bounds[3] = 1.0F;
      }
      return bounds;
   }

   /**
    * Unguarded form of readLabels. Missing text, align_x, align_y or font throws JSONException,
    * which stops the loop and keeps the labels already added.
    */
   void readLabels(JSONArray array) throws JSONException {
      if (null == array) {
         return;
      }
      for(int i = 0; i < array.length(); ++i) {
         JSONObject entry = array.getJSONObject(i);
         LayoutBox label = new LayoutBox(this);
         label.label = entry.getString("text");
         String alignX = entry.getString("align_x");
         int horizontal;
         if (alignX.equals("centre")) {
            horizontal = 1;
         } else if (!alignX.equals("bottom") && !alignX.equals("right")) {
            horizontal = 0;
         } else {
            horizontal = 2;
         }
         label.width = -485430723 * horizontal;
         String alignY = entry.getString("align_y");
         int vertical;
         if (alignY.equals("centre")) {
            vertical = 1;
         } else if (!alignY.equals("bottom") && !alignY.equals("right")) {
            vertical = 0;
         } else {
            vertical = 2;
         }
         label.height = vertical * -1894914613;
         // The label keeps the font times 1997894723, not the font number itself.
         label.originX = entry.getInt("font") * 1997894723;
         label.offsets = AmountValue.readFloat4(entry, "placement", (byte)11);
         this.labels.add(label);
      }
   }

   /**
    * Same label reading as readLabels(JSONArray).
    */
   void loadLabels(JSONArray array) throws JSONException {
      if (null == array) {
         return;
      }
      for(int i = 0; i < array.length(); ++i) {
         JSONObject entry = array.getJSONObject(i);
         LayoutBox label = new LayoutBox(this);
         label.label = entry.getString("text");
         String alignX = entry.getString("align_x");
         int horizontal;
         if (alignX.equals("centre")) {
            horizontal = 1;
         } else if (!alignX.equals("bottom") && !alignX.equals("right")) {
            horizontal = 0;
         } else {
            horizontal = 2;
         }
         label.width = -485430723 * horizontal;
         String alignY = entry.getString("align_y");
         int vertical;
         if (alignY.equals("centre")) {
            vertical = 1;
         } else if (!alignY.equals("bottom") && !alignY.equals("right")) {
            vertical = 0;
         } else {
            vertical = 2;
         }
         label.height = vertical * -1894914613;
         label.originX = entry.getInt("font") * 1997894723;
         label.offsets = AmountValue.readFloat4(entry, "placement", (byte)11);
         this.labels.add(label);
      }
   }

   /**
    * Same behaviour reading as readBehaviour(JSONObject).
    */
   void loadBehaviour(JSONObject object) throws JSONException {
      if (null == object) {
         return;
      }
      this.clickBounds = AmountValue.readFloat4(object, "clickbounds", (byte)11);
      this.endpoint = object.getString("endpoint");
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
            try {
               int number = object.getInt(names[i]);
               this.behaviours.add(new LoginPacketSlot(this, names[i], number));
            } catch (Exception e) {
               try {
                  String value = object.getString(names[i]);
                  if (value.equals("true")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 1));
                  } else if (value.equals("false")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 0));
                  } else {
                     this.behaviours.add(new TextOption(this, names[i], value));
                  }
               } catch (Exception ignored) {
               }
            }
         }
      }
   }

   /**
    * Same behaviour reading as readBehaviour(JSONObject).
    */
   void parseBehaviour(JSONObject object) throws JSONException {
      if (null == object) {
         return;
      }
      this.clickBounds = AmountValue.readFloat4(object, "clickbounds", (byte)11);
      this.endpoint = object.getString("endpoint");
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
            try {
               int number = object.getInt(names[i]);
               this.behaviours.add(new LoginPacketSlot(this, names[i], number));
            } catch (Exception e) {
               try {
                  String value = object.getString(names[i]);
                  if (value.equals("true")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 1));
                  } else if (value.equals("false")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 0));
                  } else {
                     this.behaviours.add(new TextOption(this, names[i], value));
                  }
               } catch (Exception ignored) {
               }
            }
         }
      }
   }

   /**
    * Same behaviour reading as readBehaviour(JSONObject).
    */
   void applyBehaviour(JSONObject object) throws JSONException {
      if (null == object) {
         return;
      }
      this.clickBounds = AmountValue.readFloat4(object, "clickbounds", (byte)11);
      this.endpoint = object.getString("endpoint");
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
            try {
               int number = object.getInt(names[i]);
               this.behaviours.add(new LoginPacketSlot(this, names[i], number));
            } catch (Exception e) {
               try {
                  String value = object.getString(names[i]);
                  if (value.equals("true")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 1));
                  } else if (value.equals("false")) {
                     this.behaviours.add(new LoginPacketSlot(this, names[i], 0));
                  } else {
                     this.behaviours.add(new TextOption(this, names[i], value));
                  }
               } catch (Exception ignored) {
               }
            }
         }
      }
   }

   /**
    * Same optInt-based meta reading as readMeta(JSONObject).
    */
   void parseMeta(JSONObject object) throws JSONException {
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         try {
            int number = object.optInt(names[i]);
            this.intMeta.put(names[i], number);
         } catch (Exception e) {
            try {
               String value = object.optString(names[i]);
               if (value.equals("true")) {
                  this.intMeta.put(names[i], 1);
               } else if (value.equals("false")) {
                  this.intMeta.put(names[i], 0);
               } else {
                  this.stringMeta.put(names[i], value);
               }
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * Same optInt-based meta reading as readMeta(JSONObject).
    */
   void applyMeta(JSONObject object) throws JSONException {
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         try {
            int number = object.optInt(names[i]);
            this.intMeta.put(names[i], number);
         } catch (Exception e) {
            try {
               String value = object.optString(names[i]);
               if (value.equals("true")) {
                  this.intMeta.put(names[i], 1);
               } else if (value.equals("false")) {
                  this.intMeta.put(names[i], 0);
               } else {
                  this.stringMeta.put(names[i], value);
               }
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * Same steps as parse(JSONObject, int, UrlRequester), with an extra guard. Any RuntimeException
    * not caught by a section is rethrown through Cp1252Codec.wrapException with a fixed tag.
    */
   boolean parse(JSONObject object, int version, UrlRequester requester, short guard) {
      try {
         JSONObject message = object;
         if (version < 2) {
            // A guard of 132 throws here for old-layout input before "message" is read.
            if (guard == 132) {
               throw new IllegalStateException();
            }
            try {
               message = message.getJSONObject("message");
            } catch (Exception e) {
               this.reset(1140566683);
               return false;
            }
            try {
               this.readImages(message.getJSONArray("images"), requester, (byte)1);
            } catch (Exception e) {
               this.images.clear();
            }
            try {
               this.readLabels(message.getJSONArray("labels"), -2078330414);
            } catch (Exception e) {
               this.labels.clear();
            }
         } else {
            try {
               this.readImage(message.getJSONObject("image"), requester, -1108962694);
            } catch (Exception e) {
               this.images.clear();
            }
            try {
               this.readLabel(message.getJSONObject("label"), -95861413);
            } catch (Exception e) {
               this.labels.clear();
            }
         }
         try {
            this.readBehaviour(message.getJSONObject("behaviour"), -777241744);
         } catch (Exception e) {
            this.endpoint = null;
            this.clickBounds[0] = 0.0F;
            this.clickBounds[1] = 0.0F;
            this.clickBounds[2] = 1.0F;
            this.clickBounds[3] = 1.0F;
            this.behaviours.clear();
         }
         try {
            if (null != message.optJSONObject("meta")) {
               // For guard 132 this throw is caught by the meta catch, so meta is cleared instead
               // of read.
               if (guard == 132) {
                  throw new IllegalStateException();
               }
               this.readMeta(message.getJSONObject("meta"), (byte)-8);
            }
         } catch (Exception e) {
            this.intMeta.clear();
            this.stringMeta.clear();
         }
         if (version == 2) {
            if (guard == 132) {
               throw new IllegalStateException();
            }
            try {
               this.id = message.getString("id");
               this.priority = Integer.parseInt(message.getString("priority")) * -1129241827;
            } catch (Exception e) {
            }
         }
         return true;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.at(").append(')').toString());
      }
   }

   /**
    * Same optInt-based meta reading as readMeta(JSONObject).
    */
   void storeMeta(JSONObject object) throws JSONException {
      String[] names = JSONObject.getNames(object);
      for(int i = 0; i < object.length(); ++i) {
         try {
            int number = object.optInt(names[i]);
            this.intMeta.put(names[i], number);
         } catch (Exception e) {
            try {
               String value = object.optString(names[i]);
               if (value.equals("true")) {
                  this.intMeta.put(names[i], 1);
               } else if (value.equals("false")) {
                  this.intMeta.put(names[i], 0);
               } else {
                  this.stringMeta.put(names[i], value);
               }
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * The image-array reader parse uses. Only guard 1, which parse passes, gets through the checks.
    */
   void readImages(JSONArray array, UrlRequester requester, byte guard) throws JSONException {
      try {
         if (null == array) {
            // With a null array, any guard other than 1 raises IllegalStateException, which is
            // then wrapped and rethrown.
            if (guard != 1) {
               throw new IllegalStateException();
            }
            return;
         }
         for(int i = 0; i < array.length(); ++i) {
            // Any guard other than 1 returns before the first entry, so nothing is added.
            if (guard != 1) {
               return;
            }
            try {
               JSONObject entry = array.getJSONObject(i);
               TransferHelper image = new TransferHelper(this);
               // Each entry needs an object with a src string. A malformed URL skips just that
               // entry, while other JSON errors abort the call and parse then clears images.
               image.listener = requester.request(new URL(entry.getString("src")), (byte)78);
               image.values = AmountValue.readFloat4(entry, "placement", (byte)11);
               this.images.add(image);
            } catch (MalformedURLException e) {
            }
         }
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.an(").append(')').toString());
      }
   }

   /**
    * Single-image reader identical to readImage(JSONObject, UrlRequester) apart from the request
    * byte.
    */
   void parseImage(JSONObject object, UrlRequester requester) throws JSONException {
      try {
         TransferHelper image = new TransferHelper(this);
         image.listener = requester.request(new URL(object.getString("src")), (byte)97);
         image.values = AmountValue.readFloat4(object, "placement", (byte)11);
         this.images.add(image);
      } catch (MalformedURLException e) {
      }
   }

   /**
    * Same padding and {0, 0, 1, 1} fallback as readBounds.
    */
   static float[] parseBounds(JSONObject object, String key) throws JSONException {
      float[] bounds = new float[4];
      try {
         JSONArray values = object.getJSONArray(key);
         bounds[0] = (float)values.optDouble(0, 0.0D);
         bounds[1] = (float)values.optDouble(1, 0.0D);
         bounds[2] = (float)values.optDouble(2, 1.0D);
         bounds[3] = (float)values.optDouble(3, 1.0D);
      } catch (JSONException e) {
         bounds[0] = 0.0F;
         bounds[1] = 0.0F;
         bounds[2] = 1.0F;
         bounds[3] = 1.0F;
      }
      return bounds;
   }

   /**
    * Same padding and {0, 0, 1, 1} fallback as readBounds.
    */
   static float[] loadBounds(JSONObject object, String key) throws JSONException {
      float[] bounds = new float[4];
      try {
         JSONArray values = object.getJSONArray(key);
         bounds[0] = (float)values.optDouble(0, 0.0D);
         bounds[1] = (float)values.optDouble(1, 0.0D);
         bounds[2] = (float)values.optDouble(2, 1.0D);
         bounds[3] = (float)values.optDouble(3, 1.0D);
      } catch (JSONException e) {
         bounds[0] = 0.0F;
         bounds[1] = 0.0F;
         bounds[2] = 1.0F;
         bounds[3] = 1.0F;
      }
      return bounds;
   }

   /**
    * Same result as getPriority().
    */
   int decodePriority() {
      return this.priority * -587024587;
   }

   // Starts the given animation sequence on the actor unless a higher-priority one is playing.
   static void updateSequence(Actor2 actor, int sequenceId, int delay, int guard) {
      // Every actor sequence id is compared after multiplying the stored field by -1037212889. A
      // guard at or below -400880683 returns or throws at the first check it reaches, so callers
      // need a larger value.
      try {
         // When the requested sequence is already set, it is never restarted from scratch; its
         // definition's restartMode decides what is rewound.
         if (-1037212889 * actor.sequence == sequenceId) {
            if (guard <= -400880683) {
               return;
            }
            // Requesting -1 while -1 is already set falls through to the assignment below instead
            // of returning here.
            if (-1 != sequenceId) {
               if (guard <= -400880683) {
                  return;
               }
               // The definition is looked up by id, and restartMode is read as the stored field
               // times -1127724015.
               int restartMode = ((CacheStore) CacheStore.copy$SequenceDefinition_get(sequenceId, (byte)100)).restartMode * -1127724015;
               // Mode 1 rewinds frame, frame cycle and loop count and applies the new delay; mode
               // 2 only zeroes the loop count; other modes change nothing.
               if (restartMode == 1) {
                  if (guard <= -400880683) {
                     throw new IllegalStateException();
                  }
                  actor.sequenceFrame = 0;
                  actor.sequenceFrameCycle = 0;
                  actor.sequenceDelay = -66640099 * delay;
                  actor.sequenceLoopCount = 0;
               }
               // This is a separate if rather than an else, though modes 1 and 2 cannot both hold
               // for one value.
               if (restartMode == 2) {
                  actor.sequenceLoopCount = 0;
               }
               // The same-sequence path returns here, so animationChanged is not called and
               // queuedMoveCount is kept.
               return;
            }
         }
         // A new non-negative id has to pass the priority check against the sequence now playing;
         // -1 always goes straight to the assignment.
         if (sequenceId != -1) {
            if (guard <= -400880683) {
               throw new IllegalStateException();
            }
            if (-1037212889 * actor.sequence != -1) {
               if (guard <= -400880683) {
                  throw new IllegalStateException();
               }
               // The new sequence is refused only when its priority is strictly lower, so an equal
               // priority replaces the current one.
               if (((CacheStore) CacheStore.copy$SequenceDefinition_get(sequenceId, (byte)2)).priority * -1407034777 < ((CacheStore) CacheStore.copy$SequenceDefinition_get(-1037212889 * actor.sequence, (byte)51)).priority * -1407034777) {
                  return;
               }
               if (guard <= -400880683) {
                  throw new IllegalStateException();
               }
            }
         }
         // The id is stored after multiplying by -386671465, and reads elsewhere in this method
         // multiply the field by -1037212889.
         actor.sequence = -386671465 * sequenceId;
         ((Actor) actor).animationChanged(-1);
         actor.sequenceFrame = 0;
         actor.sequenceFrameCycle = 0;
         actor.sequenceDelay = -66640099 * delay;
         actor.sequenceLoopCount = 0;
         // Runs last, after animationChanged and the frame counters, to copy animCounter times
         // 1743099221 into queuedMoveCount.
         actor.queuedMoveCount = 1743099221 * actor.animCounter;
         return;
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, new StringBuilder().append("hq.it(").append(')').toString());
      }
   }

   /**
    * The guard argument is not read.
    */
   static final void drawActor2d(Actor actor, int x, int y, int width, int height, int offset, byte guard) {
      // The shared client instance's callbacks are asked first, and the scene draws the actor only
      // when draw(actor, true) returns true.
      if (((RSClient) UrlRequest.clientInstance).getCallbacks().draw(actor, true)) {
         Scene.copy$drawActor2d(actor, x, y, width, height, offset, (byte)-123);
      }
   }
}
