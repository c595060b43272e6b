package app.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Empty base adding nothing to ViewModel. Subclasses hold all state.
 */
public abstract class BaseViewModel extends ViewModel {}
