/*
 * Decodes a skeleton's animation from two archives and turns its keyframe curves into one matrix
 * per bone. The constructor reads a short state record, builds the skeleton source data at once,
 * and submits a background task. The decode methods (decodeChecked, readFrameData, readHeader)
 * parse the curve table, allocate the per-bone rows and split the parsed entries across
 * CurveLoadTask jobs on the same executor. isReady, isDone and isLoaded poll those futures without
 * blocking and drop the ones that have finished. The draw methods compose a rotation, a diagonal
 * matrix and a translation for one bone and pass the result to AnimationFrames.setBasePose.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Holds one skeleton's animation curves. primaryFrames rows are indexed by bone, and each row has
 * up to nine KeyframeCurve slots: 0..2 feed the X/Y/Z axis-angle rotations, 3..5 are written into matrix
 * elements 12..14, and 6..8 form a diagonal matrix. A null row or slot falls back to the values
 * from AnimationFrames. The arrays are filled by work running on WorkerPool.executor, so callers
 * should poll isReady, isDone or isLoaded before using the transform methods.
 */
public class AnimatedModel extends DualNode {

    /**
     * Equals the check value that makes decodeChecked return early or throw at its guard points.
     * Other check-style parameters in this class trip on their own values: 151, 30, 8225 and 1.
     */
    static final int DECODE_GUARD = 0x7;
    public static final int TYPE_CODE = 0x45;
    /**
     * Built in the constructor from the preload archive. Its getExtraFor(...).getCount and
     * getSizeFor results set the row counts of primaryFrames and secondaryFrames in every decode
     * method.
     */
    public SkeletonData sourceData;
    /**
     * Set to true when any decoded entry has kind KIND_FOUR. No shown code clears it, so once set
     * it stays true for this model.
     */
    boolean hasTransparency;
    /**
     * Null until a decode method runs. After that it has one entry per bone index, and each row
     * stays null until an entry of kind KIND_ONE names that slot.
     */
    KeyframeCurve[][] primaryFrames = (KeyframeCurve[][]) null;
    /**
     * Receives the rows for every kind other than KIND_ONE. Its length comes from
     * sourceData.getSizeFor.
     */
    public KeyframeCurve[][] secondaryFrames = (KeyframeCurve[][]) null;
    /**
     * Stored as skeletonId times -314530995. The constructor multiplies it by -855552635 to get
     * the 32-bit value that it splits into the two takeFile arguments.
     */
    int groupId;
    /**
     * Written only as the decoded byte times -1289309113 and read everywhere as animId times
     * -1978354313. Any new write or read must use these same factors. The initial zero reads back
     * as zero.
     */
    int animId = 0;
    /**
     * Futures of the CurveLoadTask jobs. The pollers remove finished ones and set the list to null
     * once it is empty.
     */
    List loadTasks;
    /**
     * Future of the task the constructor submits. The pollers set it to null once it is done, so
     * it is not checked again.
     */
    Future loadTask;
    public static final String EMPTY = "";
    static final int AXIS_COUNT = 0x3;

    /**
     * Builds a HighResMilliClock, or a SmoothMilliClock if that construction throws anything,
     * Errors included. Because the inner catch takes every Throwable, the outer handler only sees
     * a RuntimeException thrown by the fallback constructor, which it rethrows wrapped with a tag.
     */
    public static ClockBase createDecoder(int arg) {
        try {
            try {
                return new HighResMilliClock();
            } catch (Throwable error) {
                return new SmoothMilliClock();
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.ao(" + ')');
        }
    }

    /**
     * Samples slots 6..8 of bone row i at frameIndex, with a per-axis fallback to frames.getCenter
     * for the decoded animId. It then multiplies matrix by the diagonal matrix of the three
     * values. Example: center (1,1,1) with only slot 7 present and sampling 2 gives diag(1,2,1),
     * which stretches Y only.
     */
    void applyOffsetWorld(Matrix4 matrix, int i, AnimationFrames frames, int frameIndex) {
        float[] frameData = frames.getCenter(-1978354313 * this.animId, 224309175);
        float x = frameData[0];
        float y = frameData[1];
        float z = frameData[2];
        // primaryFrames must already be allocated by a decode method, and i must be within its
        // length. A null row keeps all three defaults.
        if(this.primaryFrames[i] != null) {
            KeyframeCurve scaleX = this.primaryFrames[i][6];
            KeyframeCurve scaleY = this.primaryFrames[i][7];
            KeyframeCurve scaleZ = this.primaryFrames[i][8];
            if(null != scaleX) {
                x = scaleX.sampleAt(frameIndex, -1891291175);
            }

            if(null != scaleY) {
                y = scaleY.sampleAt(frameIndex, 261284151);
            }

            if(scaleZ != null) {
                z = scaleZ.sampleAt(frameIndex, -1757964122);
            }
        }

        // Released only after multiplyBy, because multiplyBy still reads this pooled matrix.
        Matrix4 scaleMatrix = Matrix4.obtain();
        scaleMatrix.setDiagonal(x, y, z, -1444536457);
        matrix.multiplyBy(scaleMatrix, (byte) -74);
        scaleMatrix.releaseChecked((byte) 10);
    }

    /**
     * Reads the mode byte and sourceId short from the state record and loads the skeleton source
     * data now. The same stateBuffer, already positioned after those three bytes, goes to the
     * background task so that it carries on from there.
     */
    public AnimatedModel(Archive skeletonArchive, Archive skeletonPreloadArchive, int skeletonId, boolean compressionFlag) {
        this.groupId = skeletonId * -314530995;
        // The high 16 bits of the recovered value become the first takeFile argument and the low
        // 16 bits the second. Example: 0x00030007 gives 3 and 7.
        int animCount = -855552635 * this.groupId >> 16 & '\uffff';
        int groupId = this.groupId * -855552635 & '\uffff';
        byte[] skeletonState = skeletonArchive.takeFile(animCount, groupId, 1463784676);
        Buffer stateBuffer = new Buffer(skeletonState);
        int mode = stateBuffer.readUnsignedByte(-1794622828);
        int sourceId = stateBuffer.readUnsignedShort((byte) -8);
        byte[] preloadData;
        // compressionFlag only swaps the argument order: true reads (0, sourceId) and false reads
        // (sourceId, 0).
        if(compressionFlag) {
            preloadData = skeletonPreloadArchive.takeFile(0, sourceId, (short) 19652);
        } else {
            preloadData = skeletonPreloadArchive.takeFile(sourceId, 0, (short) 15927);
        }

        this.sourceData = new SkeletonData(sourceId, preloadData);
        // Created before the task is submitted because the decode methods append worker futures to
        // this list.
        this.loadTasks = new ArrayList();
        // mode goes to the task together with the buffer. The decode methods pass the same mode to
        // each KeyframeCurve.readKeyframes call.
        this.loadTask = WorkerPool.executor.submit(new MinimapMarkers(this, stateBuffer, mode));
    }

    /**
     * Gives the same result as isTransparent and hasAlpha, and rewraps any RuntimeException with a
     * tag.
     */
    public boolean hasAlphaFor(int arg) {
        try {
            return this.hasTransparency;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.at(" + ')');
        }
    }

    /**
     * Same steps as applyOffsetWorld; only the pass-through constants differ.
     */
    void applyOffset(Matrix4 matrix, int i, AnimationFrames frames, int frameIndex) {
        float[] frameData = frames.getCenter(this.animId * -1978354313, -1152908987);
        float x = frameData[0];
        float y = frameData[1];
        float z = frameData[2];
        if(this.primaryFrames[i] != null) {
            KeyframeCurve scaleX = this.primaryFrames[i][6];
            KeyframeCurve scaleY = this.primaryFrames[i][7];
            KeyframeCurve scaleZ = this.primaryFrames[i][8];
            if(null != scaleX) {
                x = scaleX.sampleAt(frameIndex, -744753462);
            }

            if(null != scaleY) {
                y = scaleY.sampleAt(frameIndex, -911127514);
            }

            if(scaleZ != null) {
                z = scaleZ.sampleAt(frameIndex, -89028603);
            }
        }

        Matrix4 scaleMatrix = Matrix4.obtain();
        scaleMatrix.setDiagonal(x, y, z, -1429993402);
        matrix.multiplyBy(scaleMatrix, (byte) -81);
        scaleMatrix.releaseChecked((byte) -5);
    }

    /**
     * Returns true once the constructor's task and every CurveLoadTask future are done, and clears
     * each finished future as it goes. Nothing here blocks: a pending future just gives false, so
     * callers have to poll again later.
     */
    public boolean isReady() {
        if(null == this.loadTask && this.loadTasks == null) {
            return true;
        } else {
            // The constructor's task is checked first. loadTasks is scanned only after that task
            // has finished.
            if(null != this.loadTask) {
                if(!this.loadTask.isDone()) {
                    return false;
                }

                this.loadTask = null;
            }

            boolean allDone = true;

            // Finished futures are removed in place, and index steps back so the element that
            // shifts into this position is not skipped. Example: [done, pending, done] leaves
            // [pending] and returns false. A later call made after that future finishes empties
            // the list.
            for(int index = 0; index < this.loadTasks.size(); ++index) {
                if(!((Future) this.loadTasks.get(index)).isDone()) {
                    allDone = false;
                } else {
                    this.loadTasks.remove(index);
                    --index;
                }
            }

            if(!allDone) {
                return false;
            } else {
                // Nulling the list makes every later call return true at the first test, without
                // scanning.
                this.loadTasks = null;
                return true;
            }
        }
    }

    /**
     * Samples slots 0..2 of bone row i, with a per-axis fallback to frames.getScale. Each value
     * becomes a rotation about the X, Y or Z unit axis, and matrix is multiplied by the matrix of
     * their product. Same steps as applyRotation and applyFullTransform.
     */
    void applyRotationXYZ(Matrix4 matrix, int i, AnimationFrames frames, int frameIndex) {
        float[] frameData = frames.getScale(-1978354313 * this.animId, (byte) 127);
        float x = frameData[0];
        float y = frameData[1];
        float z = frameData[2];
        if(null != this.primaryFrames[i]) {
            KeyframeCurve rotationX = this.primaryFrames[i][0];
            KeyframeCurve rotationY = this.primaryFrames[i][1];
            KeyframeCurve rotationZ = this.primaryFrames[i][2];
            if(rotationX != null) {
                x = rotationX.sampleAt(frameIndex, -1364325243);
            }

            if(null != rotationY) {
                y = rotationY.sampleAt(frameIndex, -1085671006);
            }

            if(null != rotationZ) {
                z = rotationZ.sampleAt(frameIndex, 60605718);
            }
        }

        Quaternion rotX = WorldMapData.obtainFromPool((byte) -126);
        rotX.setAxisAngleChecked(1.0F, 0.0F, 0.0F, x, 2046888564);
        Quaternion rotY = WorldMapData.obtainFromPool((byte) -44);
        rotY.setAxisAngleChecked(0.0F, 1.0F, 0.0F, y, 1303855017);
        Quaternion rotZ = WorldMapData.obtainFromPool((byte) -90);
        rotZ.setAxisAngleChecked(0.0F, 0.0F, 1.0F, z, 1429350979);
        // The product is built in the order Z, X, Y. Quaternion products do not commute, so
        // reordering these calls changes the pose whenever two axes have non-zero angles.
        Quaternion combinedRot = WorldMapData.obtainFromPool((byte) -87);
        combinedRot.multiply(rotZ, (short) 10048);
        combinedRot.multiply(rotX, (short) 16967);
        combinedRot.multiply(rotY, (short) 6272);
        Matrix4 rotMatrix = Matrix4.obtain();
        rotMatrix.setFromQuat(combinedRot, -237540006);
        matrix.multiplyBy(rotMatrix, (byte) -106);
        // All four pooled quaternions and the rotation matrix go back to their pools only after
        // matrix has been multiplied.
        rotX.recycle((byte) -48);
        rotY.recycle((byte) -11);
        rotZ.recycle((byte) -121);
        combinedRot.recycle((byte) -72);
        rotMatrix.releaseChecked((byte) 59);
    }

    /**
     * Builds one bone's matrix in a fixed order: rotation, then the diagonal matrix, then
     * translation, before handing it to frames.setBasePose and releasing it. Translation goes last
     * because it overwrites elements 12..14 directly; writing it last guarantees those elements
     * end up as the sampled values. The matrix starts as whatever Matrix4.obtain returns.
     */
    public void draw(int frame, AnimationFrames frames, int bone, int arg, short check) {
        try {
            Matrix4 mat = Matrix4.obtain();
            this.applyFullTransform(mat, bone, frames, frame, (short) -6583);
            this.applyLocalOffset(mat, bone, frames, frame, (byte) -33);
            this.applyTranslation(mat, bone, frames, frame, (short) 16165);
            frames.setBasePose(mat, 543378690);
            mat.releaseChecked((byte) 22);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.an(" + ')');
        }
    }

    /**
     * Returns the decoded animation byte by applying the read factor. getAnimKey and getAnimSeed
     * return the same value.
     */
    public int getAnimId(byte arg) {
        try {
            return this.animId * -1978354313;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.af(" + ')');
        }
    }

    public int getAnimKey() {
        return this.animId * -1978354313;
    }

    /**
     * Here frameIndex selects the primaryFrames row and rawFrameIndex is the sample position. Only
     * elements 12..14 are overwritten, each from slots 3..5 or from frames.getTranslation; the
     * rest of matrix is left unchanged. Same steps as setTranslationFast and setTranslation.
     */
    void setTranslationAlt(Matrix4 matrix, int frameIndex, AnimationFrames frames, int rawFrameIndex) {
        float[] translateData = frames.getTranslation(this.animId * -1978354313, 1867720981);
        float defaultX = translateData[0];
        float defaultY = translateData[1];
        float defaultZ = translateData[2];
        if(null != this.primaryFrames[frameIndex]) {
            KeyframeCurve translateCurveX = this.primaryFrames[frameIndex][3];
            KeyframeCurve translateCurveY = this.primaryFrames[frameIndex][4];
            KeyframeCurve translateCurveZ = this.primaryFrames[frameIndex][5];
            if(translateCurveX != null) {
                defaultX = translateCurveX.sampleAt(rawFrameIndex, -1871721718);
            }

            if(null != translateCurveY) {
                defaultY = translateCurveY.sampleAt(rawFrameIndex, 127880891);
            }

            if(null != translateCurveZ) {
                defaultZ = translateCurveZ.sampleAt(rawFrameIndex, -24899717);
            }
        }

        matrix.elements[12] = defaultX;
        matrix.elements[13] = defaultY;
        matrix.elements[14] = defaultZ;
    }

    public int getAnimSeed() {
        return this.animId * -1978354313;
    }

    /**
     * arg only drives the guard branches: when the row exists, 151 makes the method throw or
     * return without touching matrix. The callers in this class pass -6583, 3049, -23367 and 3639,
     * so the full path runs.
     */
    void applyFullTransform(Matrix4 matrix, int bone, AnimationFrames frames, int frame, short arg) {
        try {
            // The rotation defaults come from frames.getScale. A missing row or curve keeps that
            // value for its axis.
            float[] frameData = frames.getScale(-1978354313 * this.animId, (byte) 70);
            float x = frameData[0];
            float y = frameData[1];
            float z = frameData[2];
            if (null != this.primaryFrames[bone]) {
                if (arg == 151) {
                    throw new IllegalStateException();
                }

                KeyframeCurve rotationX = this.primaryFrames[bone][0];
                KeyframeCurve rotationY = this.primaryFrames[bone][1];
                KeyframeCurve rotationZ = this.primaryFrames[bone][2];
                if (rotationX != null) {
                    if (arg == 151) {
                        throw new IllegalStateException();
                    }

                    x = rotationX.sampleAt(frame, -856275707);
                }

                if (null != rotationY) {
                    if (arg == 151) {
                        throw new IllegalStateException();
                    }

                    y = rotationY.sampleAt(frame, -879386134);
                }

                if (null != rotationZ) {
                    if (arg == 151) {
                        return;
                    }

                    z = rotationZ.sampleAt(frame, -1684900804);
                }
            }

            Quaternion rotX = WorldMapData.obtainFromPool((byte) -5);
            rotX.setAxisAngleChecked(1.0F, 0.0F, 0.0F, x, 1951250570);
            Quaternion rotY = WorldMapData.obtainFromPool((byte) -79);
            rotY.setAxisAngleChecked(0.0F, 1.0F, 0.0F, y, 2114895916);
            Quaternion rotZ = WorldMapData.obtainFromPool((byte) -34);
            rotZ.setAxisAngleChecked(0.0F, 0.0F, 1.0F, z, 2009292289);
            Quaternion combinedRot = WorldMapData.obtainFromPool((byte) -30);
            // Uses the same Z, X, Y product order as applyRotationXYZ.
            combinedRot.multiply(rotZ, (short) 20063);
            combinedRot.multiply(rotX, (short) 24638);
            combinedRot.multiply(rotY, (short) 17529);
            Matrix4 rotMatrix = Matrix4.obtain();
            rotMatrix.setFromQuat(combinedRot, -774219799);
            matrix.multiplyBy(rotMatrix, (byte) -79);
            rotX.recycle((byte) -41);
            rotY.recycle((byte) -42);
            rotZ.recycle((byte) -110);
            combinedRot.recycle((byte) -46);
            rotMatrix.releaseChecked((byte) -17);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.ao(" + ')');
        }
    }

    public boolean isTransparent() {
        return this.hasTransparency;
    }

    /**
     * Slots 6..8 of row frameIndex, with a per-axis fallback to frames.getCenter, form a diagonal
     * matrix that matrix is multiplied by. arg 30 throws at the guards; the draw methods pass -33,
     * -12, 77 and 61.
     */
    void applyLocalOffset(Matrix4 matrix, int frameIndex, AnimationFrames frames, int rawFrameIndex, byte arg) {
        try {
            float[] positionData = frames.getCenter(-1978354313 * this.animId, 784401959);
            float defaultX = positionData[0];
            float defaultY = positionData[1];
            float defaultZ = positionData[2];
            if (this.primaryFrames[frameIndex] != null) {
                if (arg == 30) {
                    throw new IllegalStateException();
                }

                KeyframeCurve positionCurveX = this.primaryFrames[frameIndex][6];
                KeyframeCurve positionCurveY = this.primaryFrames[frameIndex][7];
                KeyframeCurve positionCurveZ = this.primaryFrames[frameIndex][8];
                if (null != positionCurveX) {
                    defaultX = positionCurveX.sampleAt(rawFrameIndex, -1015888185);
                }

                if (null != positionCurveY) {
                    defaultY = positionCurveY.sampleAt(rawFrameIndex, -1700078486);
                }

                if (positionCurveZ != null) {
                    if (arg == 30) {
                        throw new IllegalStateException();
                    }

                    defaultZ = positionCurveZ.sampleAt(rawFrameIndex, -1240942852);
                }
            }

            Matrix4 mat = Matrix4.obtain();
            mat.setDiagonal(defaultX, defaultY, defaultZ, -1560873850);
            matrix.multiplyBy(mat, (byte) -86);
            mat.releaseChecked((byte) -23);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.aw(" + ')');
        }
    }

    /**
     * Same composition as draw, without the exception wrapping.
     */
    public void drawPass(int frame, AnimationFrames frames, int bone, int arg) {
        Matrix4 mat = Matrix4.obtain();
        this.applyFullTransform(mat, bone, frames, frame, (short) 3049);
        this.applyLocalOffset(mat, bone, frames, frame, (byte) -12);
        this.applyTranslation(mat, bone, frames, frame, (short) 17469);
        frames.setBasePose(mat, -1169471216);
        mat.releaseChecked((byte) 38);
    }

    /**
     * Polls the same way as isReady, except that dummy 1 throws IllegalStateException at any
     * guard. Any RuntimeException is rewrapped with a tag.
     */
    public boolean isLoaded(byte dummy) {
        try {
            if (null == this.loadTask && this.loadTasks == null) {
                if (dummy == 1) {
                    throw new IllegalStateException();
                }

                return true;
            } else {
                if (null != this.loadTask) {
                    if (!this.loadTask.isDone()) {
                        if (dummy == 1) {
                            throw new IllegalStateException();
                        }

                        return false;
                    }

                    this.loadTask = null;
                }

                boolean allDone = true;

                for (int index = 0; index < this.loadTasks.size(); ++index) {
                    if (dummy == 1) {
                        throw new IllegalStateException();
                    }

                    if (!((Future) this.loadTasks.get(index)).isDone()) {
                        if (dummy == 1) {
                            throw new IllegalStateException();
                        }

                        allDone = false;
                    } else {
                        this.loadTasks.remove(index);
                        --index;
                    }
                }

                if (!allDone) {
                    if (dummy == 1) {
                        throw new IllegalStateException();
                    }

                    return false;
                } else {
                    this.loadTasks = null;
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.ah(" + ')');
        }
    }

    /**
     * Same composition as draw, without the exception wrapping.
     */
    public void drawTinted(int frame, AnimationFrames frames, int bone, int arg) {
        Matrix4 mat = Matrix4.obtain();
        this.applyFullTransform(mat, bone, frames, frame, (short) -23367);
        this.applyLocalOffset(mat, bone, frames, frame, (byte) 77);
        this.applyTranslation(mat, bone, frames, frame, (short) -6649);
        frames.setBasePose(mat, 360846606);
        mat.releaseChecked((byte) -22);
    }

    /**
     * Same steps as applyRotationXYZ; only the pass-through constants differ.
     */
    void applyRotation(Matrix4 matrix, int i, AnimationFrames frames, int frameIndex) {
        float[] frameData = frames.getScale(-1978354313 * this.animId, (byte) 119);
        float x = frameData[0];
        float y = frameData[1];
        float z = frameData[2];
        if(null != this.primaryFrames[i]) {
            KeyframeCurve rotationX = this.primaryFrames[i][0];
            KeyframeCurve rotationY = this.primaryFrames[i][1];
            KeyframeCurve rotationZ = this.primaryFrames[i][2];
            if(rotationX != null) {
                x = rotationX.sampleAt(frameIndex, -283976547);
            }

            if(null != rotationY) {
                y = rotationY.sampleAt(frameIndex, 56241637);
            }

            if(null != rotationZ) {
                z = rotationZ.sampleAt(frameIndex, -1367751470);
            }
        }

        Quaternion rotX = WorldMapData.obtainFromPool((byte) -78);
        rotX.setAxisAngleChecked(1.0F, 0.0F, 0.0F, x, 1399477033);
        Quaternion rotY = WorldMapData.obtainFromPool((byte) -55);
        rotY.setAxisAngleChecked(0.0F, 1.0F, 0.0F, y, 1195324703);
        Quaternion rotZ = WorldMapData.obtainFromPool((byte) -85);
        rotZ.setAxisAngleChecked(0.0F, 0.0F, 1.0F, z, 1383613469);
        Quaternion combinedRot = WorldMapData.obtainFromPool((byte) -68);
        combinedRot.multiply(rotZ, (short) 9130);
        combinedRot.multiply(rotX, (short) 22077);
        combinedRot.multiply(rotY, (short) 25351);
        Matrix4 rotMatrix = Matrix4.obtain();
        rotMatrix.setFromQuat(combinedRot, -22099594);
        matrix.multiplyBy(rotMatrix, (byte) -120);
        rotX.recycle((byte) -28);
        rotY.recycle((byte) -6);
        rotZ.recycle((byte) -118);
        combinedRot.recycle((byte) -123);
        rotMatrix.releaseChecked((byte) -59);
    }

    /**
     * Writes the translation from slots 3..5 of row frameIndex straight into elements 12..14,
     * falling back per axis to frames.getTranslation. With arg 8225 and an existing row it returns
     * before writing, leaving matrix unchanged. The draw methods pass 16165, 17469, -6649 and
     * -216.
     */
    void applyTranslation(Matrix4 matrix, int frameIndex, AnimationFrames frames, int rawFrameIndex, short arg) {
        try {
            float[] translateData = frames.getTranslation(-1978354313 * this.animId, -347946372);
            float defaultX = translateData[0];
            float defaultY = translateData[1];
            float defaultZ = translateData[2];
            if(null != this.primaryFrames[frameIndex]) {
                if(arg == 8225) {
                    return;
                }

                KeyframeCurve translateCurveX = this.primaryFrames[frameIndex][3];
                KeyframeCurve translateCurveY = this.primaryFrames[frameIndex][4];
                KeyframeCurve translateCurveZ = this.primaryFrames[frameIndex][5];
                if(translateCurveX != null) {
                    if(arg == 8225) {
                        throw new IllegalStateException();
                    }

                    defaultX = translateCurveX.sampleAt(rawFrameIndex, 239467121);
                }

                if(null != translateCurveY) {
                    if(arg == 8225) {
                        throw new IllegalStateException();
                    }

                    defaultY = translateCurveY.sampleAt(rawFrameIndex, 118341658);
                }

                if(null != translateCurveZ) {
                    if(arg == 8225) {
                        throw new IllegalStateException();
                    }

                    defaultZ = translateCurveZ.sampleAt(rawFrameIndex, -192785717);
                }
            }

            matrix.elements[12] = defaultX;
            matrix.elements[13] = defaultY;
            matrix.elements[14] = defaultZ;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.ab(" + ')');
        }
    }

    /**
     * Same composition as draw, without the exception wrapping.
     */
    public void drawShadow(int frame, AnimationFrames frames, int bone, int arg) {
        Matrix4 mat = Matrix4.obtain();
        this.applyFullTransform(mat, bone, frames, frame, (short) 3639);
        this.applyLocalOffset(mat, bone, frames, frame, (byte) 61);
        this.applyTranslation(mat, bone, frames, frame, (short) -216);
        frames.setBasePose(mat, -1884191045);
        mat.releaseChecked((byte) -1);
    }

    public boolean hasAlpha() {
        return this.hasTransparency;
    }

    /**
     * Same steps as setTranslation and setTranslationAlt.
     */
    void setTranslationFast(Matrix4 matrix, int frameIndex, AnimationFrames frames, int rawFrameIndex) {
        float[] translateData = frames.getTranslation(-1978354313 * this.animId, -308036763);
        float defaultX = translateData[0];
        float defaultY = translateData[1];
        float defaultZ = translateData[2];
        if(null != this.primaryFrames[frameIndex]) {
            KeyframeCurve translateCurveX = this.primaryFrames[frameIndex][3];
            KeyframeCurve translateCurveY = this.primaryFrames[frameIndex][4];
            KeyframeCurve translateCurveZ = this.primaryFrames[frameIndex][5];
            if(translateCurveX != null) {
                defaultX = translateCurveX.sampleAt(rawFrameIndex, -1535376748);
            }

            if(null != translateCurveY) {
                defaultY = translateCurveY.sampleAt(rawFrameIndex, -1575871269);
            }

            if(null != translateCurveZ) {
                defaultZ = translateCurveZ.sampleAt(rawFrameIndex, -670480073);
            }
        }

        matrix.elements[12] = defaultX;
        matrix.elements[13] = defaultY;
        matrix.elements[14] = defaultZ;
    }

    /**
     * Overwrites only the translation elements 12..14, so it can be applied after any rotation or
     * scaling without disturbing them.
     */
    void setTranslation(Matrix4 matrix, int frameIndex, AnimationFrames frames, int rawFrameIndex) {
        float[] translateData = frames.getTranslation(-1978354313 * this.animId, -161512949);
        float defaultX = translateData[0];
        float defaultY = translateData[1];
        float defaultZ = translateData[2];
        if(null != this.primaryFrames[frameIndex]) {
            KeyframeCurve translateCurveX = this.primaryFrames[frameIndex][3];
            KeyframeCurve translateCurveY = this.primaryFrames[frameIndex][4];
            KeyframeCurve translateCurveZ = this.primaryFrames[frameIndex][5];
            if(translateCurveX != null) {
                defaultX = translateCurveX.sampleAt(rawFrameIndex, -927420677);
            }

            if(null != translateCurveY) {
                defaultY = translateCurveY.sampleAt(rawFrameIndex, -1336396716);
            }

            if(null != translateCurveZ) {
                defaultZ = translateCurveZ.sampleAt(rawFrameIndex, -133592524);
            }
        }

        matrix.elements[12] = defaultX;
        matrix.elements[13] = defaultY;
        matrix.elements[14] = defaultZ;
    }

    /**
     * Parses the curve table that follows the state header and starts the CurveLoadTask jobs. It
     * reads two unsigned shorts that are discarded, the animation byte and an entry count. Each
     * entry then holds a kind byte, a smart-encoded slot, a shape byte and the keyframe data.
     * check 7 stops at the guards, in some places by returning with the rows only partly
     * allocated.
     */
    void decodeChecked(Buffer buffer, int mode, byte check) {
        try {
            buffer.readUnsignedShort((byte) 90);
            buffer.readUnsignedShort((byte) -35);
            this.animId = buffer.readUnsignedByte(-130389569) * -1289309113;
            int count = buffer.readUnsignedShort((byte) -26);
            // The row counts come from sourceData, so every decoded slot must be below them;
            // otherwise the row lookup throws and the exception is rewrapped.
            this.primaryFrames = new KeyframeCurve[this.sourceData.getExtraFor(1023110495).getCount((byte) -102)][];
            this.secondaryFrames = new KeyframeCurve[this.sourceData.getSizeFor(-619378321)][];
            ArrayUtil[] entries = new ArrayUtil[count];

            for (int index = 0; index < count; ++index) {
                if (check == 7) {
                    throw new IllegalStateException();
                }

                ChecksumKind kind = ChecksumKind.findKindA(buffer.readUnsignedByte(-560719419));
                int slot = buffer.readShortSmart(-931153389);
                SpriteType shape = AbstractMapSquare.lookupShape(buffer.readUnsignedByte(-1561390206), 536652444);
                KeyframeCurve curve = new KeyframeCurve();
                curve.readKeyframes(buffer, mode, (byte) 0);
                // The decoded curve is kept only in entries. The rows below are just allocated,
                // with a length given by the kind's weight.
                entries[index] = new ArrayUtil(this, curve, kind, shape, slot);
                int length = kind.getWeightAt(6120736);
                KeyframeCurve[][] target;
                if (kind == ChecksumKind.KIND_ONE) {
                    if (check == 7) {
                        return;
                    }

                    target = this.primaryFrames;
                } else {
                    target = this.secondaryFrames;
                }

                // A row is allocated on the first entry that names its slot, and that entry's kind
                // fixes the row length. Later entries for the same slot reuse the row even if
                // their kind's weight differs.
                if (target[slot] == null) {
                    if (check == 7) {
                        return;
                    }

                    target[slot] = new KeyframeCurve[length];
                }

                // Even one KIND_FOUR entry is enough to mark the whole model as having
                // transparency.
                if (kind == ChecksumKind.KIND_FOUR) {
                    if (check == 7) {
                        throw new IllegalStateException();
                    }

                    this.hasTransparency = true;
                }
            }

            // Split the curve entries evenly across the worker tasks
            int perWorker = count / (LabelledValue.nextId * 1037066445);
            // The worker count is 1037066445 times LabelledValue.nextId and must be positive,
            // because zero makes the division throw. Example: 10 entries over 4 workers gives 2
            // each with a remainder of 2, so the ranges are [0,3), [3,6), [6,8) and [8,10).
            int remainder = count % (LabelledValue.nextId * 1037066445);
            int end = 0;

            for (int worker = 0; worker < 1037066445 * LabelledValue.nextId; ++worker) {
                if (check == 7) {
                    throw new IllegalStateException();
                }

                int start = end;
                end += perWorker;
                if (remainder > 0) {
                    if (check == 7) {
                        throw new IllegalStateException();
                    }

                    ++end;
                    --remainder;
                }

                // When the entries run out, a range comes out empty and no further task starts.
                // For example, 2 entries over 4 workers submit only [0,1) and [1,2), and 0 entries
                // submit none.
                if (start == end) {
                    break;
                }

                // Each task gets this object, its half-open range and the shared entries array, so
                // tasks work on separate slices of the same array.
                this.loadTasks.add(WorkerPool.executor.submit(new CurveLoadTask(this, start, end, entries)));
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fa.az(" + ')');
        }
    }

    /**
     * Same parsing, row allocation and task split as decodeChecked, but without guards or
     * exception wrapping.
     */
    void readFrameData(Buffer buffer, int mode) {
        buffer.readUnsignedShort((byte) 65);
        buffer.readUnsignedShort((byte) 56);
        this.animId = -1289309113 * buffer.readUnsignedByte(-453689013);
        int count = buffer.readUnsignedShort((byte) 122);
        this.primaryFrames = new KeyframeCurve[this.sourceData.getExtraFor(570002825).getCount((byte) -98)][];
        this.secondaryFrames = new KeyframeCurve[this.sourceData.getSizeFor(-619378321)][];
        ArrayUtil[] entries = new ArrayUtil[count];

        for (int index = 0; index < count; ++index) {
            ChecksumKind kind = ChecksumKind.findKindA(buffer.readUnsignedByte(-370299049));
            int slot = buffer.readShortSmart(-491990358);
            SpriteType shape = AbstractMapSquare.lookupShape(buffer.readUnsignedByte(341010085), -517431145);
            KeyframeCurve curve = new KeyframeCurve();
            curve.readKeyframes(buffer, mode, (byte) 0);
            entries[index] = new ArrayUtil(this, curve, kind, shape, slot);
            int length = kind.getWeightAt(-2033344323);
            KeyframeCurve[][] target;
            if (kind == ChecksumKind.KIND_ONE) {
                target = this.primaryFrames;
            } else {
                target = this.secondaryFrames;
            }

            // The row length is taken from the first entry's kind only. A later entry for the same
            // slot does not resize it.
            if (target[slot] == null) {
                target[slot] = new KeyframeCurve[length];
            }

            if (kind == ChecksumKind.KIND_FOUR) {
                this.hasTransparency = true;
            }
        }

        // Split the curve entries evenly across the worker tasks
        int perWorker = count / (1037066445 * LabelledValue.nextId);
        // Each [start,end) range goes to one CurveLoadTask, and the first remainder ranges get one
        // extra entry.
        int remainder = count % (1037066445 * LabelledValue.nextId);
        int end = 0;

        for (int worker = 0; worker < 1037066445 * LabelledValue.nextId; ++worker) {
            int start = end;
            end += perWorker;
            if (remainder > 0) {
                ++end;
                --remainder;
            }

            if (start == end) {
                break;
            }

            this.loadTasks.add(WorkerPool.executor.submit(new CurveLoadTask(this, start, end, entries)));
        }

    }

    /**
     * Same steps as readFrameData.
     */
    void readHeader(Buffer buffer, int mode) {
        buffer.readUnsignedShort((byte) 52);
        buffer.readUnsignedShort((byte) 4);
        this.animId = -1289309113 * buffer.readUnsignedByte(-537896576);
        int count = buffer.readUnsignedShort((byte) 51);
        this.primaryFrames = new KeyframeCurve[this.sourceData.getExtraFor(1252355264).getCount((byte) -6)][];
        this.secondaryFrames = new KeyframeCurve[this.sourceData.getSizeFor(-619378321)][];
        ArrayUtil[] entries = new ArrayUtil[count];

        for(int index = 0; index < count; ++index) {
            ChecksumKind kind = ChecksumKind.findKindA(buffer.readUnsignedByte(306349263));
            int slot = buffer.readShortSmart(-1007042724);
            SpriteType shape = AbstractMapSquare.lookupShape(buffer.readUnsignedByte(-225762442), -149043298);
            KeyframeCurve curve = new KeyframeCurve();
            curve.readKeyframes(buffer, mode, (byte) 0);
            entries[index] = new ArrayUtil(this, curve, kind, shape, slot);
            int length = kind.getWeightAt(1399046580);
            KeyframeCurve[][] target;
            if(kind == ChecksumKind.KIND_ONE) {
                target = this.primaryFrames;
            } else {
                target = this.secondaryFrames;
            }

            if(target[slot] == null) {
                target[slot] = new KeyframeCurve[length];
            }

            if(kind == ChecksumKind.KIND_FOUR) {
                this.hasTransparency = true;
            }
        }

        // Uses the same split as readFrameData: count entries over 1037066445 *
        // LabelledValue.nextId workers, with the first remainder ranges one entry larger.
        int perWorker = count / (1037066445 * LabelledValue.nextId);
        int remainder = count % (1037066445 * LabelledValue.nextId);
        int end = 0;

        for(int worker = 0; worker < 1037066445 * LabelledValue.nextId; ++worker) {
            int start = end;
            end += perWorker;
            if(remainder > 0) {
                ++end;
                --remainder;
            }

            if(start == end) {
                break;
            }

            this.loadTasks.add(WorkerPool.executor.submit(new CurveLoadTask(this, start, end, entries)));
        }

    }

    /**
     * Same non-blocking polling as isReady. It removes finished futures and returns true only
     * after both the constructor's task and the list are cleared.
     */
    public boolean isDone() {
        if(null == this.loadTask && this.loadTasks == null) {
            return true;
        } else {
            if(null != this.loadTask) {
                if(!this.loadTask.isDone()) {
                    return false;
                }

                this.loadTask = null;
            }

            boolean allDone = true;

            for(int index = 0; index < this.loadTasks.size(); ++index) {
                if(!((Future) this.loadTasks.get(index)).isDone()) {
                    allDone = false;
                } else {
                    this.loadTasks.remove(index);
                    --index;
                }
            }

            if(!allDone) {
                return false;
            } else {
                this.loadTasks = null;
                return true;
            }
        }
    }

}
