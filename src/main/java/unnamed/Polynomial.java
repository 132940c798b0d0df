/*
 * Finds the real roots of a float polynomial within a range, and runs a small set of widget script
 * opcodes against a shared integer stack. Each root finder scales the coefficients by the sum of
 * their absolute values and drops leading terms below a tolerance based on the range. It solves
 * degree 1 directly; for higher degrees it gets the derivative's roots from PlayerSync.findRoots
 * and uses them to cut the range into segments. Each segment whose end values change sign is
 * solved with a Brent-style iteration, and the roots are written into the caller's array, with
 * near duplicates merged. The three root finders share one body and differ only in the last
 * argument they pass to PlayerSync.findRoots. The script handler reads and writes
 * IntStack.intValues through the shared ExecState.intStackSize.
 */
package unnamed;

/**
 * Instances only pair a coefficient array with a degree field for the Brent loop to evaluate. Each
 * root finder builds its own instance as a local value.
 */
public class Polynomial {



    /**
     * Horner evaluation: coefficients[j] multiplies x to the power j, and degree is the highest
     * index read, so the array needs at least degree + 1 entries. For [1, 2, 3], degree 2, x = 2:
     * the result starts at 3, becomes 2*3+2 = 8, then 2*8+1 = 17, which equals 1 + 2*2 + 3*4.
     */
    static float evaluatePolynomial(float[] coefficients, int degree, float x) {
        float result = coefficients[degree];
        for (int j = degree - 1; j >= 0; j--) {
            result = x * result + coefficients[j];
        }
        return result;
    }
    /**
     * Writes the roots found between lower and upper into roots, in the order the segments are
     * walked, and returns their count. It returns 0 when no root is found or when
     * PlayerSync.findRoots reports -1, and -1 when the absolute coefficient sum is within the
     * tolerance. A bound is stored as a root only when its inclusive flag is set. The caller's
     * coefficients array is only read.
     */
    public static int findPolynomialRoots(float[] coefficients, int degree, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots)
    {
        float coefficientSum = 0.0F;
        int j = 0;
        for (j = 0; j < degree + 1; j++) {
            coefficientSum += Math.abs(coefficients[j]);
        }
        // The tolerance grows with the size of the bounds and the number of coefficients; for
        // lower 0, upper 1 and degree 2 it is 3 * CurveEvaluator.EPSILON. It serves as the zero
        // test for values, the trim threshold for leading coefficients and the gap below which two
        // roots merge.
        float tolerance = (Math.abs(lower) + Math.abs(upper)) * (degree + 1) * CurveEvaluator.EPSILON;
        if (coefficientSum <= tolerance) {
            return -1;
        }
        // Dividing by the absolute sum leaves the roots unchanged while making the absolute values
        // sum to 1, so the tolerance means the same thing for large and small inputs. For example,
        // [-2, 0, 2] becomes [-0.5, 0, 0.5].
        float[] normalized = new float[degree + 1];
        for (j = 0; j < 1 + degree; j++) {
            normalized[j] = (coefficients[j] * (1.0F / coefficientSum));
        }
        // Drops leading coefficients that are effectively zero, so the effective degree can be
        // lower than the argument. An effective degree of 0 is a nonzero constant, which has no
        // roots.
        for (; Math.abs(normalized[degree]) < tolerance; degree--) {}
        int rootCount = 0;
        if (degree == 0) {
            return rootCount;
        }
        if (degree == 1)
        {
            boolean ok = true;
            // Degree 1 is solved directly: n0 + n1*x = 0 gives x = -n0/n1, so [-0.5, 0.5] gives 1.
            roots[0] = (-normalized[0] / normalized[1]);
            // Inclusive bounds accept a root up to tolerance outside the range; exclusive ones
            // require it to lie at least tolerance inside. With lower 0 and upper 1, the root 1
            // passes only when upperInclusive is set, because 1 + tolerance is not below 1.
            if (lowerInclusive) {
                ok = (lower < roots[0] + tolerance);
            } else {
                ok = (lower < roots[0] - tolerance);
            }
            if (upperInclusive) {
                ok = (ok) && (upper > roots[0] - tolerance);
            } else {
                ok = (ok) && (upper > roots[0] + tolerance);
            }
            if (ok)
            {
                // A root accepted through that slack is moved onto the inclusive bound it
                // overshot, so the stored value stays within that bound.
                if ((lowerInclusive) && (roots[0] < lower)) {
                    roots[0] = lower;
                } else if ((upperInclusive) && (roots[0] > upper)) {
                    roots[0] = upper;
                }
                return 1;
            }
            return 0;
        }
        // Wraps the normalized array itself, not a copy, for the evaluations inside the Brent
        // loop.
        Polynomial poly = new Polynomial(normalized, degree);
        // Differentiates term by term: n_p times x^p becomes p*n_p times x^(p-1), so [-0.5, 0,
        // 0.5] gives [0, 1]. The last slot stays 0, and degree - 1 is passed as the derivative's
        // degree.
        float[] derivative = new float[degree + 1];
        for (int power = 1; power <= degree; power++) {
            derivative[(power - 1)] = (normalized[power] * power);
        }
        float[] derivRoots = new float[1 + degree];
        // The loop below reads the first derivCount entries of derivRoots as the inner segment
        // ends. The bounds themselves are tested by the loop, not taken from this result.
        int derivCount = PlayerSync.findRoots(derivative, degree - 1, lower, false, upper, false, derivRoots, 345599453);

        // A -1 from the derivative search ends the whole search with no roots reported.
        if (derivCount == -1) {
            return 0;
        }
        // prevRoot and prevValue hold the start of the current segment, and currentRoot and
        // currentValue hold its end. Each end becomes the next segment's start, so each split
        // point is evaluated only once.
        boolean skipNext = false;
        float prevValue = 0.0F;
        float currentValue = 0.0F;
        float prevRoot = 0.0F;
        float currentRoot = 0.0F;
        // the derivative's roots split the range into monotonic segments
        for (int segment = 0; segment <= derivCount; segment++)
        {
            // Stops as soon as more roots than the effective degree have been stored.
            if (rootCount > degree) {
                return rootCount;
            }
            // Only the first segment starts at lower. Its value is computed here, and lower is
            // stored as a root when that value is within tolerance of zero and lowerInclusive is
            // set.
            if (0 == segment)
            {
                prevRoot = lower;
                prevValue = evaluatePolynomial(normalized, degree, prevRoot);
                if (Math.abs(prevValue) <= tolerance)
                {
                    boolean include = lowerInclusive;
                    if (include) {
                        roots[(rootCount++)] = lower;
                    }
                }
            }
            else
            {
                prevRoot = currentRoot;
                prevValue = currentValue;
            }
            // The last segment ends at upper. Clearing skipNext here means upper is always tested,
            // even when the previous split point was just stored as a root.
            if (segment == derivCount)
            {
                currentRoot = upper;
                skipNext = false;
            }
            else
            {
                currentRoot = derivRoots[segment];
            }
            currentValue = evaluatePolynomial(normalized, degree, currentRoot);
            // After a split point is stored as a root, the next segment's tests are skipped
            // entirely, since that segment starts at the stored root and could otherwise store it
            // again or show a false sign change. Otherwise a near-zero end is stored directly
            // (upper only when upperInclusive), and a strict sign change between start and end
            // starts the bracketed solve.
            if (skipNext) {
                skipNext = false;
            } else if (Math.abs(currentValue) < tolerance)
            {
                boolean include = (derivCount != segment) || (upperInclusive);
                if (include)
                {
                    roots[(rootCount++)] = currentRoot;
                    skipNext = true;
                }
            }
            else if (((prevValue < 0.0F) && (currentValue > 0.0F)) || ((prevValue > 0.0F) && (currentValue < 0.0F)))
            {
                float tmpPrevRoot = prevRoot;
                float tmpRoot = currentRoot;
                // Both end values are recomputed on poly, with a degree argument derived from
                // poly.degree. An end within CurveEvaluator.EPSILON of zero is taken as the root
                // without iterating.
                float tmpPrevValue = evaluatePolynomial(poly.coefficients, 47852205 * poly.degree, tmpPrevRoot);
                float root;
                if (Math.abs(tmpPrevValue) < CurveEvaluator.EPSILON) {
                    root = tmpPrevRoot;
                } else {
                    float tmpRootValue = evaluatePolynomial(poly.coefficients, poly.degree * 47852205, tmpRoot);
                    if (Math.abs(tmpRootValue) < CurveEvaluator.EPSILON) {
                        root = tmpRoot;
                    } else {
                        // Brent's method on the bracket [tmpRoot, contraPoint]
                        float contraPoint = 0.0F;float step = 0.0F;float prevStep = 0.0F;float contraValue = 0.0F;boolean restart = true,iterating;
                        // Loop rule: tmpRoot is the best estimate, contraPoint has a value of
                        // opposite sign so the root stays between the two, and tmpPrevRoot is the
                        // previous estimate.
                        do
                        {
                            iterating = false;
                            // On entry, and whenever the bracket is lost, the contra point is
                            // reset to the previous estimate, and both step records are set to the
                            // distance from that estimate to tmpRoot.
                            if (restart)
                            {
                                contraPoint = tmpPrevRoot;
                                contraValue = tmpPrevValue;
                                step = tmpRoot - tmpPrevRoot;
                                prevStep = step;
                                restart = false;
                            }
                            // Swaps so that tmpRoot has the smaller absolute value. The swap also
                            // leaves tmpPrevRoot equal to contraPoint, which makes the check below
                            // choose the two-point formula.
                            if (Math.abs(contraValue) < Math.abs(tmpRootValue))
                            {
                                tmpPrevRoot = tmpRoot;tmpRoot = contraPoint;contraPoint = tmpPrevRoot;
                                tmpPrevValue = tmpRootValue;tmpRootValue = contraValue;contraValue = tmpPrevValue;
                            }
                            // The convergence width is relative to the size of the estimate.
                            float stepTolerance = CurveEvaluator.TWO_EPSILON * Math.abs(tmpRoot) + 0.0F;
                            float halfInterval = (contraPoint - tmpRoot) * 0.5F;
                            // The loop ends when half the bracket is within stepTolerance or the
                            // value is exactly zero; tmpRoot is then the result.
                            if ((Math.abs(halfInterval) > stepTolerance) && (0.0F != tmpRootValue)) {
                                // Falls back to bisection when the last step was already tiny, or
                                // when the previous estimate was no worse than the current one.
                                if ((Math.abs(prevStep) < stepTolerance) || (Math.abs(tmpPrevValue) <= Math.abs(tmpRootValue)))
                                {
                                    step = halfInterval;
                                    prevStep = step;
                                }
                                else
                                {
                                    // With two distinct points this is a secant step, and with
                                    // three an inverse quadratic step, written as numerator over
                                    // denominator. Example: previous point 0 with value -1 and
                                    // current point 1 with value 0.5 give halfInterval -0.5, ratio
                                    // -0.5, numerator 0.5 and denominator 1.5.
                                    float ratio = tmpRootValue / tmpPrevValue;
                                    float numerator = 0.0F;float denominator = 0.0F;
                                    if (contraPoint == tmpPrevRoot)
                                    {
                                        numerator = 2.0F * halfInterval * ratio;
                                        denominator = 1.0F - ratio;
                                    }
                                    else
                                    {
                                        float prevRatio = tmpPrevValue / contraValue;
                                        float rootRatio = tmpRootValue / contraValue;
                                        numerator = ratio * (prevRatio * (2.0F * halfInterval) * (prevRatio - rootRatio) - (rootRatio - 1.0F) * (tmpRoot - tmpPrevRoot));
                                        denominator = (ratio - 1.0F) * ((rootRatio - 1.0F) * (prevRatio - 1.0F));
                                    }
                                    // Makes the numerator non-negative so the step's sign is
                                    // carried by the denominator. In the example, the denominator
                                    // becomes -1.5 and the step becomes -1/3, giving the estimate
                                    // 2/3 where the line through the two points crosses zero.
                                    if (numerator > 0.0) {
                                        denominator = -denominator;
                                    } else {
                                        numerator = -numerator;
                                    }
                                    float oldPrevStep = prevStep;
                                    prevStep = step;
                                    // The interpolated step is used only if it stays well inside
                                    // the bracket and is shorter than half the step before last;
                                    // otherwise the loop bisects, which limits how slowly it can
                                    // converge. In the example, 1 is below 2.25 minus a small term
                                    // and 0.5 is below 0.75, so -1/3 is used.
                                    if ((2.0F * numerator < 3.0F * halfInterval * denominator - Math.abs(denominator * stepTolerance)) && (numerator < Math.abs(denominator * (0.5F * oldPrevStep)))) {
                                        step = numerator / denominator;
                                    } else {
                                        step = halfInterval;
                                        prevStep = step;
                                    }
                                }
                                // The current estimate becomes the previous one before the move.
                                tmpPrevRoot = tmpRoot;
                                tmpPrevValue = tmpRootValue;
                                // Steps shorter than stepTolerance are lengthened to stepTolerance
                                // toward contraPoint, so the estimate always moves.
                                if (Math.abs(step) > stepTolerance) {
                                    tmpRoot += step;
                                } else {
                                    tmpRoot += (halfInterval > 0.0) ? stepTolerance : -stepTolerance;
                                }
                                tmpRootValue = evaluatePolynomial(poly.coefficients, 47852205 * poly.degree, tmpRoot);
                                // contraValue divided by its absolute value is its sign. A new
                                // value with the same sign means the root is no longer between
                                // tmpRoot and contraPoint, so the next pass rebuilds the bracket
                                // from the previous estimate.
                                if (tmpRootValue * (contraValue / Math.abs(contraValue)) > 0.0) {
                                    restart = true;
                                }
                                iterating = true;
                            }
                        } while (iterating);
                        root = tmpRoot;
                    }
                }
                // Roots are appended in walk order. If the new root is within tolerance of, or
                // behind, the one stored before it, the two are replaced by their mean and the
                // count drops by one; for example, 0.5 and 0.5 plus half the tolerance merge into
                // their midpoint.
                roots[(rootCount++)] = root;
                if ((rootCount > 1) && (roots[(rootCount - 2)] >= roots[(rootCount - 1)] - tolerance))
                {
                    roots[(rootCount - 2)] = ((roots[(rootCount - 1)] + roots[(rootCount - 2)]) * 0.5F);
                    rootCount--;
                }
            }
        }
        return rootCount;
    }
    /**
     * Same steps, inputs and results as findPolynomialRoots; only the final argument passed to
     * PlayerSync.findRoots differs.
     */
    public static int findPolynomialRootsAlt(float[] coefficients, int degree, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots)
    {
        float coefficientSum = 0.0F;
        int j = 0;
        for (j = 0; j < degree + 1; j++) {
            coefficientSum += Math.abs(coefficients[j]);
        }
        // The tolerance depends only on the bounds and the stated degree, not on the coefficient
        // values.
        float tolerance = (Math.abs(lower) + Math.abs(upper)) * (degree + 1) * CurveEvaluator.EPSILON;
        if (coefficientSum <= tolerance) {
            return -1;
        }
        float[] normalized = new float[degree + 1];
        for (j = 0; j < 1 + degree; j++) {
            normalized[j] = (coefficients[j] * (1.0F / coefficientSum));
        }
        // After this trim, degree is the effective degree used by every later step, including the
        // size of the derivative.
        for (; Math.abs(normalized[degree]) < tolerance; degree--) {}
        int rootCount = 0;
        if (degree == 0) {
            return rootCount;
        }
        if (degree == 1)
        {
            boolean ok = true;
            // Direct linear solve, accepted and clamped with the same tolerance rules as in
            // findPolynomialRoots.
            roots[0] = (-normalized[0] / normalized[1]);
            if (lowerInclusive) {
                ok = (lower < roots[0] + tolerance);
            } else {
                ok = (lower < roots[0] - tolerance);
            }
            if (upperInclusive) {
                ok = (ok) && (upper > roots[0] - tolerance);
            } else {
                ok = (ok) && (upper > roots[0] + tolerance);
            }
            if (ok)
            {
                if ((lowerInclusive) && (roots[0] < lower)) {
                    roots[0] = lower;
                } else if ((upperInclusive) && (roots[0] > upper)) {
                    roots[0] = upper;
                }
                return 1;
            }
            return 0;
        }
        Polynomial poly = new Polynomial(normalized, degree);
        float[] derivative = new float[degree + 1];
        for (int power = 1; power <= degree; power++) {
            derivative[(power - 1)] = (normalized[power] * power);
        }
        float[] derivRoots = new float[1 + degree];
        // The returned count decides how many segments the loop walks: derivCount + 1, from lower
        // through each returned point to upper.
        int derivCount = PlayerSync.findRoots(derivative, degree - 1, lower, false, upper, false, derivRoots, 1624479821);

        if (derivCount == -1) {
            return 0;
        }
        boolean skipNext = false;
        float prevValue = 0.0F;
        float currentValue = 0.0F;
        float prevRoot = 0.0F;
        float currentRoot = 0.0F;
        // the derivative's roots split the range into monotonic segments
        for (int segment = 0; segment <= derivCount; segment++)
        {
            if (rootCount > degree) {
                return rootCount;
            }
            if (0 == segment)
            {
                prevRoot = lower;
                prevValue = evaluatePolynomial(normalized, degree, prevRoot);
                if (Math.abs(prevValue) <= tolerance)
                {
                    boolean include = lowerInclusive;
                    if (include) {
                        roots[(rootCount++)] = lower;
                    }
                }
            }
            else
            {
                prevRoot = currentRoot;
                prevValue = currentValue;
            }
            if (segment == derivCount)
            {
                currentRoot = upper;
                skipNext = false;
            }
            else
            {
                currentRoot = derivRoots[segment];
            }
            // Each segment end is evaluated once here and reused as the next segment's start
            // value.
            currentValue = evaluatePolynomial(normalized, degree, currentRoot);
            if (skipNext) {
                skipNext = false;
            } else if (Math.abs(currentValue) < tolerance)
            {
                boolean include = (derivCount != segment) || (upperInclusive);
                if (include)
                {
                    roots[(rootCount++)] = currentRoot;
                    skipNext = true;
                }
            }
            else if (((prevValue < 0.0F) && (currentValue > 0.0F)) || ((prevValue > 0.0F) && (currentValue < 0.0F)))
            {
                float tmpPrevRoot = prevRoot;
                float tmpRoot = currentRoot;
                float tmpPrevValue = evaluatePolynomial(poly.coefficients, 47852205 * poly.degree, tmpPrevRoot);
                float root;
                if (Math.abs(tmpPrevValue) < CurveEvaluator.EPSILON) {
                    root = tmpPrevRoot;
                } else {
                    float tmpRootValue = evaluatePolynomial(poly.coefficients, poly.degree * 47852205, tmpRoot);
                    if (Math.abs(tmpRootValue) < CurveEvaluator.EPSILON) {
                        root = tmpRoot;
                    } else {
                        // Brent's method on the bracket [tmpRoot, contraPoint]
                        float contraPoint = 0.0F;float step = 0.0F;float prevStep = 0.0F;float contraValue = 0.0F;boolean restart = true,iterating;
                        do
                        {
                            iterating = false;
                            if (restart)
                            {
                                contraPoint = tmpPrevRoot;
                                contraValue = tmpPrevValue;
                                step = tmpRoot - tmpPrevRoot;
                                prevStep = step;
                                restart = false;
                            }
                            if (Math.abs(contraValue) < Math.abs(tmpRootValue))
                            {
                                tmpPrevRoot = tmpRoot;tmpRoot = contraPoint;contraPoint = tmpPrevRoot;
                                tmpPrevValue = tmpRootValue;tmpRootValue = contraValue;contraValue = tmpPrevValue;
                            }
                            // With tmpRoot at 0 this width is 0, so stopping then needs an exact
                            // zero for halfInterval or the value.
                            float stepTolerance = CurveEvaluator.TWO_EPSILON * Math.abs(tmpRoot) + 0.0F;
                            float halfInterval = (contraPoint - tmpRoot) * 0.5F;
                            if ((Math.abs(halfInterval) > stepTolerance) && (0.0F != tmpRootValue)) {
                                if ((Math.abs(prevStep) < stepTolerance) || (Math.abs(tmpPrevValue) <= Math.abs(tmpRootValue)))
                                {
                                    step = halfInterval;
                                    prevStep = step;
                                }
                                else
                                {
                                    float ratio = tmpRootValue / tmpPrevValue;
                                    float numerator = 0.0F;float denominator = 0.0F;
                                    if (contraPoint == tmpPrevRoot)
                                    {
                                        numerator = 2.0F * halfInterval * ratio;
                                        denominator = 1.0F - ratio;
                                    }
                                    else
                                    {
                                        float prevRatio = tmpPrevValue / contraValue;
                                        float rootRatio = tmpRootValue / contraValue;
                                        numerator = ratio * (prevRatio * (2.0F * halfInterval) * (prevRatio - rootRatio) - (rootRatio - 1.0F) * (tmpRoot - tmpPrevRoot));
                                        denominator = (ratio - 1.0F) * ((rootRatio - 1.0F) * (prevRatio - 1.0F));
                                    }
                                    if (numerator > 0.0) {
                                        denominator = -denominator;
                                    } else {
                                        numerator = -numerator;
                                    }
                                    float oldPrevStep = prevStep;
                                    prevStep = step;
                                    if ((2.0F * numerator < 3.0F * halfInterval * denominator - Math.abs(denominator * stepTolerance)) && (numerator < Math.abs(denominator * (0.5F * oldPrevStep)))) {
                                        step = numerator / denominator;
                                    } else {
                                        step = halfInterval;
                                        prevStep = step;
                                    }
                                }
                                tmpPrevRoot = tmpRoot;
                                tmpPrevValue = tmpRootValue;
                                if (Math.abs(step) > stepTolerance) {
                                    tmpRoot += step;
                                } else {
                                    tmpRoot += (halfInterval > 0.0) ? stepTolerance : -stepTolerance;
                                }
                                tmpRootValue = evaluatePolynomial(poly.coefficients, 47852205 * poly.degree, tmpRoot);
                                // A value with the same sign as contraValue triggers a restart
                                // with the previous estimate as the new contra point.
                                if (tmpRootValue * (contraValue / Math.abs(contraValue)) > 0.0) {
                                    restart = true;
                                }
                                iterating = true;
                            }
                        } while (iterating);
                        root = tmpRoot;
                    }
                }
                roots[(rootCount++)] = root;
                // Merging keeps a root that lies at a split point, and is found again from the
                // next segment, from being stored twice.
                if ((rootCount > 1) && (roots[(rootCount - 2)] >= roots[(rootCount - 1)] - tolerance))
                {
                    roots[(rootCount - 2)] = ((roots[(rootCount - 1)] + roots[(rootCount - 2)]) * 0.5F);
                    rootCount--;
                }
            }
        }
        return rootCount;
    }

    /**
     * Stores the array reference as given, and stores degree multiplied by a constant rather than
     * the plain value. The root finders derive the degree they pass to the evaluator from this
     * field by a further multiplication.
     */
    Polynomial(float[] coefficients, int degree )
    {
        this.coefficients = coefficients;
        this.degree = (-74528475 * degree);
    }

    /**
     * Same Horner evaluation as evaluatePolynomial, with the same indexing and length requirement.
     */
    static float evaluatePolynomialCopy(float[] coefficients, int degree, float x) {
        float result = coefficients[degree];
        for (int j = degree - 1; j >= 0; j--) {
            result = x * result + coefficients[j];
        }
        return result;
    }


    /**
     * Runs one widget script opcode against IntStack.intValues. It returns 1 when the opcode is
     * handled here, the delegated call's result for 2708 and 2709, and 2 for any opcode without a
     * branch. Every handled opcode except 2706 first requires guard to equal 16383. Any
     * RuntimeException raised inside is rewrapped by Cp1252Codec.wrapException with a fixed label.
     */
    static int executeScriptOp(int opcode, ScriptContext context, boolean flag, short guard)
    {
        try
        {
            int i;
            if (opcode == 2700)
            {
                if ((guard != 16383)) {
                    throw new IllegalStateException();
                }
                // Reads a widget id from IntStack.intValues at the index given by the adjusted
                // ExecState.intStackSize and looks the widget up in EntryTable.sharedCache. The
                // result is then written just below the index given by a second adjustment of the
                // size.
                Widget2 widget = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 1499028307);
                // Writes the widget's itemId field scaled by a constant multiplier.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (widget.itemId * -599119121);
                return 1;
            }
            if (2701 == opcode)
            {
                if ((guard != 16383)) {
                    throw new IllegalStateException();
                }
                Widget2 widget = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 1600085773);
                // Writes a number derived from the widget's value only when the number derived
                // from itemId is not -1, and writes 0 otherwise.
                if (widget.itemId * -599119121 != -1) {
                    IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1513720115 * widget.value;
                } else {
                    IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
                }
                return 1;
            }
            if ((opcode == 2702))
            {
                if ((guard != 16383)) {
                    throw new IllegalStateException();
                }
                i = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                // Writes 1 when client.interfaceParents has a node for the id read from the stack,
                // and 0 otherwise.
                if ((InterfaceParentNode)client.interfaceParents.findNode(i) != null) {
                    IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
                } else {
                    IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
                }
                return 1;
            }
            if (2706 == opcode)
            {
                // Needs no guard check and reads no id; it only writes a value derived from
                // client.rootInterface.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (client.rootInterface * -1830863367);
                return 1;
            }
            if ((opcode == 2707))
            {
                if ((guard != 16383)) {
                    throw new IllegalStateException();
                }
                Widget2 widget = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 895970968);
                // Writes the widget's isVisible result as 1 or 0.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (widget.isVisible(-1156494917) ? 1 : 0);
                return 1;
            }
            if (2708 == opcode)
            {
                if ((guard != 16383)) {
                    throw new IllegalStateException();
                }
                // Passes the looked-up widget to PcmPlayer.runStringOp and returns whatever that
                // call returns.
                return PcmPlayer.runStringOp(EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 907020930), (byte)113);
            }
            if (2709 == opcode)
            {
                if ((guard != 16383)) {
                    throw new IllegalStateException();
                }
                // Passes the looked-up widget to SpriteMask.pushStringValue and returns its result
                // unchanged.
                return SpriteMask.pushStringValue(EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 1601826568), (byte)1);
            }
            // Opcodes without a branch here, including 2703 to 2705, return 2 and leave the stack
            // untouched.
            return 2;
        }
        catch (RuntimeException runtimeexception)
        {
            // The guard's IllegalStateException is a RuntimeException, so a failed guard is also
            // wrapped here.
            throw Cp1252Codec.wrapException(runtimeexception, "sp.am(" + ')');
        }
    }
    /**
     * A third Horner evaluator. For [1, 2, 3] at x = -1 it gives 3, then -1, then 2, which equals
     * 1 - 2 + 3.
     */
    static float evaluatePolynomialSecond(float[] coefficients, int degree, float x) {
        float result = coefficients[degree];
        for (int j = degree - 1; j >= 0; j--) {
            result = x * result + coefficients[j];
        }
        return result;
    }
    /**
     * Same steps, inputs and results as findPolynomialRoots, apart from the final argument passed
     * to PlayerSync.findRoots.
     */
    public static int findPolynomialRootsVariant(float[] coefficients, int degree, float lower, boolean lowerInclusive, float upper, boolean upperInclusive, float[] roots)
    {
        float coefficientSum = 0.0F;
        int j = 0;
        for (j = 0; j < degree + 1; j++) {
            coefficientSum += Math.abs(coefficients[j]);
        }
        float tolerance = (Math.abs(lower) + Math.abs(upper)) * (degree + 1) * CurveEvaluator.EPSILON;
        if (coefficientSum <= tolerance) {
            // A -1 result means the absolute coefficient sum is within the tolerance; callers must
            // tell it apart from a count of zero roots.
            return -1;
        }
        float[] normalized = new float[degree + 1];
        for (j = 0; j < 1 + degree; j++) {
            normalized[j] = (coefficients[j] * (1.0F / coefficientSum));
        }
        // Trims leading coefficients below the tolerance, which can lower the degree used by every
        // later step.
        for (; Math.abs(normalized[degree]) < tolerance; degree--) {}
        int rootCount = 0;
        if (degree == 0) {
            return rootCount;
        }
        if (degree == 1)
        {
            boolean ok = true;
            roots[0] = (-normalized[0] / normalized[1]);
            if (lowerInclusive) {
                ok = (lower < roots[0] + tolerance);
            } else {
                ok = (lower < roots[0] - tolerance);
            }
            if (upperInclusive) {
                ok = (ok) && (upper > roots[0] - tolerance);
            } else {
                ok = (ok) && (upper > roots[0] + tolerance);
            }
            if (ok)
            {
                if ((lowerInclusive) && (roots[0] < lower)) {
                    roots[0] = lower;
                } else if ((upperInclusive) && (roots[0] > upper)) {
                    roots[0] = upper;
                }
                return 1;
            }
            return 0;
        }
        Polynomial poly = new Polynomial(normalized, degree);
        float[] derivative = new float[degree + 1];
        for (int power = 1; power <= degree; power++) {
            derivative[(power - 1)] = (normalized[power] * power);
        }
        float[] derivRoots = new float[1 + degree];
        // The derivative has effective degree - 1, so it yields at most that many split points
        // when the search succeeds.
        int derivCount = PlayerSync.findRoots(derivative, degree - 1, lower, false, upper, false, derivRoots, 478802123);

        if (derivCount == -1) {
            return 0;
        }
        boolean skipNext = false;
        float prevValue = 0.0F;
        float currentValue = 0.0F;
        float prevRoot = 0.0F;
        float currentRoot = 0.0F;
        // the derivative's roots split the range into monotonic segments
        for (int segment = 0; segment <= derivCount; segment++)
        {
            if (rootCount > degree) {
                return rootCount;
            }
            if (0 == segment)
            {
                prevRoot = lower;
                prevValue = evaluatePolynomial(normalized, degree, prevRoot);
                if (Math.abs(prevValue) <= tolerance)
                {
                    boolean include = lowerInclusive;
                    if (include) {
                        roots[(rootCount++)] = lower;
                    }
                }
            }
            else
            {
                prevRoot = currentRoot;
                prevValue = currentValue;
            }
            if (segment == derivCount)
            {
                currentRoot = upper;
                skipNext = false;
            }
            else
            {
                currentRoot = derivRoots[segment];
            }
            currentValue = evaluatePolynomial(normalized, degree, currentRoot);
            if (skipNext) {
                skipNext = false;
            } else if (Math.abs(currentValue) < tolerance)
            {
                // A split point that is itself near zero is stored, since it lies strictly inside
                // the range; only upper needs upperInclusive.
                boolean include = (derivCount != segment) || (upperInclusive);
                if (include)
                {
                    roots[(rootCount++)] = currentRoot;
                    skipNext = true;
                }
            }
            else if (((prevValue < 0.0F) && (currentValue > 0.0F)) || ((prevValue > 0.0F) && (currentValue < 0.0F)))
            {
                float tmpPrevRoot = prevRoot;
                float tmpRoot = currentRoot;
                float tmpPrevValue = evaluatePolynomial(poly.coefficients, 47852205 * poly.degree, tmpPrevRoot);
                float root;
                if (Math.abs(tmpPrevValue) < CurveEvaluator.EPSILON) {
                    root = tmpPrevRoot;
                } else {
                    float tmpRootValue = evaluatePolynomial(poly.coefficients, poly.degree * 47852205, tmpRoot);
                    if (Math.abs(tmpRootValue) < CurveEvaluator.EPSILON) {
                        root = tmpRoot;
                    } else {
                        // Brent's method on the bracket [tmpRoot, contraPoint]
                        float contraPoint = 0.0F;float step = 0.0F;float prevStep = 0.0F;float contraValue = 0.0F;boolean restart = true,iterating;
                        do
                        {
                            iterating = false;
                            if (restart)
                            {
                                contraPoint = tmpPrevRoot;
                                contraValue = tmpPrevValue;
                                step = tmpRoot - tmpPrevRoot;
                                prevStep = step;
                                restart = false;
                            }
                            if (Math.abs(contraValue) < Math.abs(tmpRootValue))
                            {
                                tmpPrevRoot = tmpRoot;tmpRoot = contraPoint;contraPoint = tmpPrevRoot;
                                tmpPrevValue = tmpRootValue;tmpRootValue = contraValue;contraValue = tmpPrevValue;
                            }
                            // The convergence width scales with the estimate's magnitude, so roots
                            // far from zero stop at a coarser absolute width.
                            float stepTolerance = CurveEvaluator.TWO_EPSILON * Math.abs(tmpRoot) + 0.0F;
                            float halfInterval = (contraPoint - tmpRoot) * 0.5F;
                            if ((Math.abs(halfInterval) > stepTolerance) && (0.0F != tmpRootValue)) {
                                if ((Math.abs(prevStep) < stepTolerance) || (Math.abs(tmpPrevValue) <= Math.abs(tmpRootValue)))
                                {
                                    step = halfInterval;
                                    prevStep = step;
                                }
                                else
                                {
                                    float ratio = tmpRootValue / tmpPrevValue;
                                    float numerator = 0.0F;float denominator = 0.0F;
                                    if (contraPoint == tmpPrevRoot)
                                    {
                                        numerator = 2.0F * halfInterval * ratio;
                                        denominator = 1.0F - ratio;
                                    }
                                    else
                                    {
                                        float prevRatio = tmpPrevValue / contraValue;
                                        float rootRatio = tmpRootValue / contraValue;
                                        numerator = ratio * (prevRatio * (2.0F * halfInterval) * (prevRatio - rootRatio) - (rootRatio - 1.0F) * (tmpRoot - tmpPrevRoot));
                                        denominator = (ratio - 1.0F) * ((rootRatio - 1.0F) * (prevRatio - 1.0F));
                                    }
                                    if (numerator > 0.0) {
                                        denominator = -denominator;
                                    } else {
                                        numerator = -numerator;
                                    }
                                    float oldPrevStep = prevStep;
                                    prevStep = step;
                                    if ((2.0F * numerator < 3.0F * halfInterval * denominator - Math.abs(denominator * stepTolerance)) && (numerator < Math.abs(denominator * (0.5F * oldPrevStep)))) {
                                        step = numerator / denominator;
                                    } else {
                                        step = halfInterval;
                                        prevStep = step;
                                    }
                                }
                                tmpPrevRoot = tmpRoot;
                                tmpPrevValue = tmpRootValue;
                                if (Math.abs(step) > stepTolerance) {
                                    tmpRoot += step;
                                } else {
                                    tmpRoot += (halfInterval > 0.0) ? stepTolerance : -stepTolerance;
                                }
                                tmpRootValue = evaluatePolynomial(poly.coefficients, 47852205 * poly.degree, tmpRoot);
                                // A sign flip away from contraValue keeps the bracket; a matching
                                // sign forces the bracket to be rebuilt on the next pass.
                                if (tmpRootValue * (contraValue / Math.abs(contraValue)) > 0.0) {
                                    restart = true;
                                }
                                iterating = true;
                            }
                        } while (iterating);
                        root = tmpRoot;
                    }
                }
                roots[(rootCount++)] = root;
                // If the new root lies within tolerance of the previous stored root, the two are
                // replaced by their average, so a root at a shared segment end is kept only once.
                if ((rootCount > 1) && (roots[(rootCount - 2)] >= roots[(rootCount - 1)] - tolerance))
                {
                    roots[(rootCount - 2)] = ((roots[(rootCount - 1)] + roots[(rootCount - 2)]) * 0.5F);
                    rootCount--;
                }
            }
        }
        return rootCount;
    }

    static int counter;
    /**
     * Holds the constructor's degree argument multiplied by a constant, not the plain degree.
     */
    int degree;
    /**
     * Refers to the normalized array built by the root finder that created the instance.
     */
    float[] coefficients;
    public static int sharedIndex;
}
