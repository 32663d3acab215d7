package org.e.c.numeric;

/**
 * Every conversion here only returns one of the five abstract copies, so subclasses control all
 * results through copyBase, copyAbstract, copyDefault, copyRing and copyDown. Each copy is
 * returned as several types, so Element must stay assignable to all of them.
 */
public abstract class BaseNumber extends AbstractNumber implements Element {

  @Override public abstract Element combine(Element val);

  /**
   * Returns the same copy as toFieldElementAbstract, toScalarAbstract and toQuantityAbstract.
   */
  @Override public Cell toCellAbstract() {
    return copyAbstract();
  }

  @Override public math.algebra.structure.GroupElement toGroupElement() {
    return copyBase();
  }

  @Override public math.algebra.structure.FieldElement toFieldElement() {
    return copyDefault();
  }

  @Override public math.algebra.structure.FieldElement toFieldElementAbstract() {
    return copyAbstract();
  }

  /** {@inheritDoc} */
  @Override public Scalar toScalarRing() {
    // Shares copyRing with toQuantityRing and toProjectionRing.
    return copyRing();
  }


  /**
   * <p>copyBase.</p>
   *
   * @return a Element object
   */
  @Override public abstract Element copyBase();

  /**
   * <p>copyAbstract.</p>
   *
   * @return a Element object
   */
  @Override public abstract Element copyAbstract();

  /** {@inheritDoc} */
  @Override public Scalar toScalarAbstract() {
    return copyAbstract();
  }

  /**
   * <p>toScalarDefault.</p>
   *
   * @return a Scalar object
   */
  @Override public Scalar toScalarDefault() {
    return copyDefault();
  }


  /**
   * <p>toCellBase.</p>
   *
   * @return a Cell object
   */
  @Override public Cell toCellBase() {
    return copyBase();
  }


  /** {@inheritDoc} */
  @Override public Quantity toQuantityRing() {
    return copyRing();
  }

  /**
   * <p>toQuantityAbstract.</p>
   *
   * @return a Quantity object
   */
  @Override public Quantity toQuantityAbstract() {
    return copyAbstract();
  }

  /**
   * <p>toQuantityDefault.</p>
   *
   * @return a Quantity object
   */
  @Override public Quantity toQuantityDefault() {
    return copyDefault();
  }

  /**
   * <p>toQuantityBase.</p>
   *
   * @return a Quantity object
   */
  @Override public Quantity toQuantityBase() {
    return copyBase();
  }

  /**
   * <p>copyDown.</p>
   *
   * @return a Element object
   */
  @Override public abstract Element copyDown();


  /**
   * <p>copyRing.</p>
   *
   * @return a Element object
   */
  @Override public abstract Element copyRing();

  /**
   * <p>toProjectionRing.</p>
   *
   * @return a Projection object
   */
  @Override public Projection toProjectionRing() {
    return copyRing();
  }

  /**
   * <p>toProjectionDown.</p>
   *
   * @return a Projection object
   */
  @Override public Projection toProjectionDown() {
    // The only conversion that uses copyDown.
    return copyDown();
  }

  /**
   * <p>toCell.</p>
   *
   * @return a Cell object
   */
  @Override public Cell toCell() {
    // Shares copyDefault with toFieldElement, toScalarDefault and toQuantityDefault.
    return copyDefault();
  }

  /**
   * <p>copyDefault.</p>
   *
   * @return a Element object
   */
  public abstract Element copyDefault();




}
