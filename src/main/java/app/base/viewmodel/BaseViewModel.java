package app.base.viewmodel;

import e.o.z;

/**
 * Empty base adding nothing to z. Subclasses hold all state.
 */
public abstract class BaseViewModel extends z {}
