package business;

/**
 * The F5 business base under the name part of the code imports; see {@link f5business.BaseBusiness}.
 */
public abstract class BaseBusiness extends f5business.BaseBusiness {
}
