package DorbeNix;

/** A command that takes the options of the request that runs it. */
interface OptionedCommand extends Command {
  /** Takes the options text; throws when the command refuses it. */
  void setOptions(String options) throws ServiceException;
}
