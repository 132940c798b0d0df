/*
 * Moves a point along the circular arc through three given points and interpolates a second scalar
 * alongside it, both driven by the progress value inherited from AbstractSceneBuilder. The
 * constructor works out the circle's center, radius and start and end angles once. Each getter
 * then maps the current progress to an angle between startAngle and endAngle and returns the
 * rounded x or y on the circle, or a value between the scaled start and steps fields. Nothing is
 * written after construction, so the getters can be called in any order.
 */
package unnamed;

public class CircularArc extends AbstractSceneBuilder {
                                                       /**
                                                        * Circle center found in the constructor; for
                                                        * collinear input it is simply the end point.
                                                        */
                                                       double centerX;
                                                       double centerY;
                                                       /**
                                                        * Holds endValue times a fixed multiplier; getSize
                                                        * and the getters like it scale this again before
                                                        * interpolating toward it.
                                                        */
                                                       int steps;
                                                       /**
                                                        * The initializer is overwritten in the constructor
                                                        * with startValue times a fixed multiplier.
                                                        */
                                                       int start = 0;
                                                       double radius;
                                                       /**
                                                        * Angles in radians from Math.atan2, so each starts
                                                        * in [-π, π]; endAngle may then be pushed outside
                                                        * that range by 2π.
                                                        */
                                                       double startAngle;
                                                       double endAngle;

    public CircularArc(int startX, int startY, int startValue, int endX, int endY, int endValue, int midX, int midY, int accuracy, int yOffset) {
        super(accuracy, yOffset);
        this.steps = 0;
        this.centerX = 0.0D;
        this.centerY = 0.0D;
        this.radius = 0.0D;
        this.startAngle = 0.0D;
        this.endAngle = 0.0D;
        this.start = startValue * 904503551;
        this.steps = endValue * -1402984823;
        // collinear points have no circle through them, so the end point is used as the center
        if ((endX - midX) * (midY - startY) == (endY - midY) * (midX - startX)) {
            // Radius and both angles stay 0, so every coordinate getter returns this center: a
            // straight-line input gives a point fixed at (endX, endY).
            this.centerX = endX;
            this.centerY = endY;
        } else {
            // The center is the circumcenter: each chord's midpoint and the negative reciprocal of
            // the chord's slope give its perpendicular bisector, and the two bisectors meet at the
            // center.
            double firstMidX = (float)(midX + startX) / 2.0D;
            double firstMidY = (float)(startY + midY) / 2.0D;
            double secondMidX = (float)(endX + midX) / 2.0D;
            double secondMidY = (float)(endY + midY) / 2.0D;
            double firstSlope = -1.0D * (double)(midX - startX) / (double)(midY - startY);
            double secondSlope = (double)(endX - midX) * -1.0D / (double)(endY - midY);
            // Solves firstSlope*(x - firstMidX) + firstMidY = secondSlope*(x - secondMidX) +
            // secondMidY for x; the next line puts x back into the first bisector to get y.
            this.centerX = (secondMidY + (firstSlope * firstMidX - secondMidX * secondSlope) - firstMidY) / (firstSlope - secondSlope);
            this.centerY = firstSlope * (this.centerX - firstMidX) + firstMidY;
            // Radius is the distance to the start point; the middle and end points lie on the same
            // circle by construction.
            this.radius = Math.sqrt(Math.pow(this.centerX - (double)startX, 2.0D) + Math.pow(this.centerY - (double)startY, 2.0D));
            this.startAngle = Math.atan2((double)startY - this.centerY, (double)startX - this.centerX);
            double midAngle = Math.atan2((double)midY - this.centerY, (double)midX - this.centerX);
            this.endAngle = Math.atan2((double)endY - this.centerY, (double)endX - this.centerX);
            boolean between;
            // Checks whether the direct sweep from startAngle to endAngle, in either direction,
            // contains the middle point's angle.
            if ((this.startAngle <= midAngle && midAngle <= this.endAngle) || (this.endAngle <= midAngle && midAngle <= this.startAngle)) {
                between = true;
            } else {
                between = false;
            }

            // go round the other way so that the arc passes through the middle point
            if (!between) {
                // Example: start at 170° and end at -170° (about 2.97 and -2.97 rad) with the
                // middle at 180°; 180° is not between them and the difference is positive, so
                // endAngle becomes 190° and the sweep 170°→190° crosses 180°.
                this.endAngle += (this.startAngle - this.endAngle <= 0.0D ? -2 : 2) * 3.141592653589793D;
            }

        }
    }

    @Override
    public int getOpacity(byte ignored) {
        try {
            // Progress 0 gives startAngle and 1 gives endAngle; the result is the x of that point
            // on the circle, centerX plus radius times the cosine, rounded.
            double progress = this.progress(782653360);
            double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
            return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
        } catch (RuntimeException e) {
            // Any RuntimeException is handed to Cp1252Codec.wrapException with a tag for this
            // method, and what it returns is thrown.
            throw Cp1252Codec.wrapException(e, "tf.az(" + ')');
        }
    }

    @Override
    public int getLevel(byte ignored) {
        try {
            double progress = this.progress(1389748380);
            double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
            // Same angle as getOpacity, but returns the y coordinate from the sine.
            return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tf.ah(" + ')');
        }
    }

    @Override
    public int getMinY() {
        // Returns the same x coordinate as getOpacity and getMinX.
        double progress = this.progress(-791151667);
        double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
        return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
    }

    @Override
    public int getSize() {
        double progress = this.progress(-1129709471);
        // Linear interpolation between start and steps, each first scaled by a fixed multiplier:
        // the first term is the value at progress 0 and the bracketed difference is the span added
        // as progress grows.
        return (int)Math.round(this.start * 1909808895 + (double)(-542560327 * this.steps - 1909808895 * this.start) * progress);
    }

    @Override
    public int getMinX() {
        double progress = this.progress(1277206965);
        double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
        return (int)Math.round(this.centerX + this.radius * Math.cos(angle));
    }

    @Override
    public int getX() {
        double progress = this.progress(379046916);
        double angle = (this.endAngle - this.startAngle) * progress + this.startAngle;
        // Returns the same y coordinate as getLevel.
        return (int)Math.round(this.centerY + this.radius * Math.sin(angle));
    }

    @Override
    public int getMaxY() {
        double progress = this.progress(717299631);
        // Same interpolation as getSize.
        return (int)Math.round(this.start * 1909808895 + (double)(-542560327 * this.steps - 1909808895 * this.start) * progress);
    }

    @Override
    public int getMaxX() {
        double progress = this.progress(-409481783);
        return (int)Math.round(this.start * 1909808895 + (double)(-542560327 * this.steps - 1909808895 * this.start) * progress);
    }

    @Override
    public int getTileFlags(int ignored) {
        try {
            double progress = this.progress(-737884912);
            // Same interpolation as getSize, wrapped so a RuntimeException goes through
            // Cp1252Codec.wrapException.
            return (int)Math.round(this.start * 1909808895 + (double)(-542560327 * this.steps - this.start * 1909808895) * progress);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "tf.af(" + ')');
        }
    }

}
