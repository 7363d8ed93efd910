/*
 * Groups an abstract base class and seven empty final subclasses in one interface; none carries
 * fields or methods, so each serves as a distinct type.
 */
package accessibility;

public interface SpanTypes {

    public abstract class SpanBase {
    }

    final class SpanTypeB extends SpanBase {
    }

    final class SpanTypeC extends SpanBase {
    }

    final class SpanTypeD extends SpanBase {
    }

    final class SpanTypeE extends SpanBase {
    }

    final class SpanTypeF extends SpanBase {
    }

    final class SpanTypeG extends SpanBase {
    }

    final class SpanTypeH extends SpanBase {
    }

}
