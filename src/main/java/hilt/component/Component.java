package hilt.component;

/**
 * Component built by {@link hilt.builder.ViewWithFragmentComponentBuilder}.
 */
public interface Component {}
